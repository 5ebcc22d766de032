/*
 * Renders the same escaped list tags as plain text instead of spans, and passes other tags to the
 * base handler. Each li start writes a newline, one tab per open list and a "n.  " or "●  "
 * prefix. Each li end trims whitespace after that prefix, while listTypes and orderedCounters
 * track nesting and numbering. For example, the second item of a top-level ordered list starts
 * with "\n\t2.  ".
 */
package codedetail

import android.text.Editable
import android.text.TextPaint
import org.xml.sax.XMLReader
import htmltext.BaseTagHandler

class TextListTagHandler(textPaint: TextPaint) : BaseTagHandler(textPaint) {
	
	private companion object
	
	private var orderedCounters = mutableListOf<Int>()
	
	enum class ListType {
		ORDERED,
		UNORDERED,
	}
	
	private val listTypes = mutableListOf<ListType>()
	
	private fun trimEditable(editable: Editable) {
		val trimmedEditable = editable.trim()
		editable.clear()
		editable.append(trimmedEditable)
	}
	
	private fun trimBulletPrefix(editable: Editable) {
		// The counter was bumped at li start, so this item's prefix holds counter minus one.
		// Adding 4, the length of a one-digit prefix such as "3.  ", or 3 for "●  ", points just
		// past the prefix.
		val itemStartIndex = when (listTypes.last()) {
			ListType.ORDERED -> {
				val currentCount = orderedCounters.last()
				editable.indexOf("${currentCount - 1}.  ") + 4
			}
			
			ListType.UNORDERED -> {
				editable.indexOf("●  ") + 3
			}
		}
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
				// Only the outermost list's end trims the text and closes it with one newline.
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
				trimBulletPrefix(output)
			}
			
			else -> {
				super.handleTag(false, tag, output, xmlReader)
			}
		}
	}
	
	private fun handleStartTag(tag: String, output: Editable, xmlReader: XMLReader) {
		when {
			tag.equals("HTML_TEXTVIEW_ESCAPED_OL_TAG", ignoreCase = true) -> {
				listTypes.add(ListType.ORDERED)
				orderedCounters.add(1)
			}
			
			tag.equals("HTML_TEXTVIEW_ESCAPED_UL_TAG", ignoreCase = true) -> {
				listTypes.add(ListType.UNORDERED)
			}
			
			tag.equals("HTML_TEXTVIEW_ESCAPED_LI_TAG", ignoreCase = true) -> {
				trimEditable(output)
				output.append('\n')
				// one tab per nesting level
				listTypes.forEach { _ ->
					output.append('\t')
				}
				when (listTypes.lastOrNull()) {
					ListType.ORDERED -> {
						// An ordered entry with no counter falls back to a bullet prefix.
						val currentCount = orderedCounters.lastOrNull()
						if (currentCount == null) {
							output.append("●  ")
						} else {
							// Replacing the top counter gives the next item of this list the next
							// number.
							orderedCounters.removeLast()
							orderedCounters.add(currentCount + 1)
							output.append("$currentCount.  ")
						}
					}
					
					ListType.UNORDERED -> {
						output.append("●  ")
					}
					
					else -> {}
				}
				
			}
			
			else -> {
				super.handleTag(true, tag, output, xmlReader)
			}
		}
	}
	
	override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
		if (opening) {
			handleStartTag(tag, output, xmlReader)
		} else if (opening.not()) {
			handleEndTag(tag, output, xmlReader)
		}
	}
	
}
