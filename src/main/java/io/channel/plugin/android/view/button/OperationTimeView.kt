/*
 * A small tertiary button with a clock icon, whose visibility, label and click action all follow a
 * single State.
 */
package io.channel.plugin.android.view.button

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.component.bezier.BezierButton
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.view.bottomsheet.operation.OperationTimesBottomSheetDialog

/**
 * Tells the channel's working hours; when it works on a schedule, a click opens the hours sheet.
 */
class OperationTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BezierButton(context, attrs, defStyleAttr) {

    /**
     * What the button offers for the channel's working hours (ChannelOperationSelector decides).
     */
    enum class State(val textKey: String?) {
        /**
         * Has no text key, so the button is hidden and its label is cleared.
         */
        Hidden(null),
        ShowingOperationTime("ch.operation_time.show"),
        Away("ch.operation_time.away"),
        Operate24Hours("ch.operation_time.24_hours"),
    }

    init {
        setSize(Size.S)
        setType(Type.TERTIARY)
        setLeftIcon(R.drawable.ch_icon_clock)
        // Starts hidden until a caller sets another state.
        setState(State.Hidden)
    }

    fun setState(state: State) {
        isVisible = state != State.Hidden
        // The label comes from the state's translation key; a null key clears it.
        setTextSpec(state.textKey?.let { TextSpec.Translate(it) })
        // Only the scheduled state opens the sheet, and each click builds a new dialog. Every
        // other state removes the listener, so a click left over from an earlier state does
        // nothing.
        if (state == State.ShowingOperationTime) {
            setOnClickListener { OperationTimesBottomSheetDialog(context).show() }
        } else {
            setOnClickListener(null)
        }
    }
}
