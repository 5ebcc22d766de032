/*
 * Turns the escaped ol, ul and li tags met while parsing HTML into indented bullet or numbered
 * spans, and passes any other tag to the base handler. handleTag sends each tag to handleStartTag
 * or handleEndTag. These keep three stacks in step: listTypes for nesting, orderedCounters with
 * one counter per open ordered list, and liFlags with one entry per open item. Each finished item
 * is stored as a SpanModel, and the spans are set on the text only when the closing html tag
 * arrives.
 */
package codedetail

import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import app.support.orZero
import org.xml.sax.XMLReader
import htmltext.BaseTagHandler
import htmltext.OrderedBulletSpan

class SpanListTagHandler(textPaint: TextPaint, private val textColor: Int) : BaseTagHandler(textPaint) {
	
	private companion object {
		/**
		 * Margin step per nesting level and bullet gap, in pixels; a second-level item gets a
		 * margin of 40.
		 */
		private const val indentWidth = 20
	}
	
	/**
	 * The top entry is one above the current item's number: it is set to 1 when an ol opens and
	 * bumped on each li start.
	 */
	private var orderedCounters = mutableListOf<Int>()
	
	enum class ListType {
		ORDERED,
		UNORDERED,
	}
	
	private val listTypes = mutableListOf<ListType>()
	
	data class SpanModel(
		val start: Int,
		val end: Int,
		val index: Int,
		val type: ListType,
		val deep: Int,
	)
	
	/**
	 * Collected while parsing and applied all at once by applySpans.
	 */
	private val spanModels = mutableListOf<SpanModel>()
	private fun applySpans(editable: Editable) {
		for (model in spanModels) {
			editable.setSpan(
				LeadingMarginSpan.Standard(model.deep * indentWidth),
				model.start,
				model.end,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE
			)
			
			// Index 0 marks an unordered item; on Android P and later the bullet takes the text
			// colour and radius 8.
			val span = when {
				model.index == 0 -> when {
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
						BulletSpan(indentWidth, textColor, 8)
					}
					else -> BulletSpan(indentWidth)
				}
				else -> OrderedBulletSpan(indentWidth, model.index)
			}
			editable.setSpan(span, model.start, model.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
		}
	}
	
	/**
	 * One entry per open li, true once closeListItem has already stored that item's span.
	 */
	private val liFlags = mutableListOf<Boolean>()
	
	/**
	 * Runs when a nested list opens inside an item, so the text written so far is stored as the
	 * outer item's span first. The flag then stops the outer li end from adding a second model.
	 */
	private fun closeListItem(editable: Editable) {
		if (listTypes.isNotEmpty()) {
			trimEditable(editable)
			trimLastLine(editable)
			addSpanModel(editable)
			liFlags.removeLast()
			liFlags.add(true)
		}
	}
	
	private fun trimEditable(editable: Editable) {
		val trimmedEditable = editable.trim()
		editable.clear()
		editable.append(trimmedEditable)
	}
	
	private fun trimLastLine(editable: Editable) {
		// Everything after the last newline counts as the current item; with no newline, lastIndexOf
		// gives -1 and the item starts at 0.
		val itemStartIndex = editable.lastIndexOf('\n') + 1
		val itemEndIndex = editable.length
		val fullText = editable.subSequence(itemStartIndex, itemEndIndex).toString()
		val trimmedText = fullText.trim()
		if (fullText.length != trimmedText.length) {
			editable.replace(itemStartIndex, itemEndIndex, trimmedText)
		}
	}
	
	private fun handleEndTag(tag: String, output: Editable, xmlReader: XMLReader) {
		when {
			tag.equals("HTML_TEXTVIEW_ESCAPED_OL_TAG", ignoreCase = true) -> {
				listTypes.removeLastOrNull()
				if (listTypes.isEmpty()) {
					trimEditable(output)
					output.append('\n')
				}
				orderedCounters.removeLastOrNull()
			}
			
			tag.equals("HTML_TEXTVIEW_ESCAPED_UL_TAG", ignoreCase = true) -> {
				listTypes.removeLastOrNull()
				if (listTypes.isEmpty()) {
					trimEditable(output)
					output.append('\n')
				}
			}
			
			tag.equals("HTML_TEXTVIEW_ESCAPED_LI_TAG", ignoreCase = true) -> {
				trimEditable(output)
				trimLastLine(output)
				// A false flag means no nested list closed this item early, so its span is still
				// to be stored.
				val isPairFlag = liFlags.removeLast()
				if (isPairFlag.not()) {
					addSpanModel(output)
				}
			}
			
			// Spans are applied only here, so text without a closing html tag gets no list spans.
			tag.equals("html", ignoreCase = true) -> {
				applySpans(output)
			}
			
			else -> {
				super.handleTag(false, tag, output, xmlReader)
			}
		}
	}
	
	private fun handleStartTag(tag: String, output: Editable, xmlReader: XMLReader) {
		when {
			tag.equals("HTML_TEXTVIEW_ESCAPED_OL_TAG", ignoreCase = true) -> {
				closeListItem(output)
				listTypes.add(ListType.ORDERED)
				orderedCounters.add(1)
			}
			
			tag.equals("HTML_TEXTVIEW_ESCAPED_UL_TAG", ignoreCase = true) -> {
				closeListItem(output)
				listTypes.add(ListType.UNORDERED)
			}
			
			tag.equals("HTML_TEXTVIEW_ESCAPED_LI_TAG", ignoreCase = true) -> {
				// Trimming and then adding a newline starts each item on a fresh line, where
				// addSpanModel later finds its start.
				trimEditable(output)
				output.append('\n')
				liFlags.add(false)
				when (listTypes.lastOrNull()) {
					ListType.ORDERED -> {
						val currentCount = orderedCounters.last()
						orderedCounters.removeLast()
						orderedCounters.add(currentCount + 1)
					}
					
					ListType.UNORDERED -> {}
					
					else -> {}
				}
			}
			
			else -> {
				super.handleTag(true, tag, output, xmlReader)
			}
		}
	}
	
	/**
	 * For example, in <ol><li>a</li><li>b</li></ol> the second li start raises the counter from 2
	 * to 3, so its end stores index 2 with deep 1 and a margin of 20.
	 */
	private fun addSpanModel(editable: Editable) {
		val start = editable.lastIndexOf('\n') + 1
		val end = editable.length + 1
		// Counters are bumped on each li start, so the current item's number is the counter minus
		// one; outside an ordered list this gives 0, which applySpans draws as a plain bullet.
		val index = if (listTypes.last() == ListType.ORDERED) orderedCounters.lastOrNull()?.minus(1).orZero else 0
		val type = listTypes.last()
		val deep = listTypes.size
		spanModels.add(SpanModel(start, end, index, type, deep))
	}
	
	override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
		if (opening) {
			handleStartTag(tag, output, xmlReader)
		} else if (opening.not()) {
			handleEndTag(tag, output, xmlReader)
		}
	}
}
