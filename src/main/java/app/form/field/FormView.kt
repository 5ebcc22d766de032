/*
 * A vertical layout that shows one PurchaseRouter row for each field response in the FormResponse
 * it holds. Each render call passes the held response through the given update and removes every
 * child. It then rebuilds the rows, so repeated calls do not stack old rows.
 */
package app.form.field

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import style.Theme
import rendering.AvatarDefaults
import rendering.Renderable

class FormView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttrs: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttrs, defStyleRes), Renderable<FormResponse> {

  private var response: FormResponse = FormResponse()
  private val padding: Int

  init {
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // This one spacing value serves both as the view's inner padding and as the margin around each
    // row.
    padding = context.resources.getDimensionPixelOffset(AvatarDefaults.spacing)
    setPadding(padding, padding, padding, padding)
    clipChildren = true
    orientation = VERTICAL

    Theme.applyTo(this)

    // Rendering with the identity update builds the first layout from the empty default response.
    render { it }
  }

  override fun render(renderingUpdate: (FormResponse) -> FormResponse) {
    response = renderingUpdate(response)
    removeAllViews()
    response.state.fieldResponses.forEach { fieldResponse ->
      val router = PurchaseRouter(context)

      router.render { fieldResponseRendering ->
        fieldResponseRendering
        .toBuilder()
        .updateState { state ->
          state.withEntry(fieldResponse.key(), fieldResponse.value())
        }
        .build()
      }

      val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
      params.setMargins(padding, padding, padding, padding)
      addView(router, params)
    }
  }
}
