/*
 * Acts as the builder block for a bound dialog: it sets the layout and width and wires the cancel
 * and confirm buttons. Confirm checks the trimmed name and the upper-cased number with
 * isValidIdNumber. A failed check shows a toast and keeps the dialog open. A pass stores the flag,
 * swaps to the success dialog and calls onSuccess.
 */
package com.welsalia.idcardcheck

import androidx.fragment.app.FragmentActivity
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.databinding.DialogUserCheckBinding
import com.quaravia.aicameraxiuxiu.databinding.DialogUserCheckSussecBinding
import com.rainy.dialog.ColorDialogBuilder
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.BaseViewModel
import prefs.SharedPrefsHelper

/**
 * Sets up the identity check dialog: a name and a well-formed ID card number (18 characters,
 * valid birth date and check digit) pass it. A pass is stored as SUCCESSFUL_CERTIFICATION, shows
 * the success dialog and runs onSuccess; cancelling runs onFail.
 */
class IdCardVerifyTask(
    private val activity: FragmentActivity,
    private val onFail: () -> Unit,
    private val onSuccess: () -> Unit,
    private val viewModel: BaseViewModel
) : (CommonBindDialog<DialogUserCheckBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogUserCheckBinding>) {
        dialog.layoutId = R.layout.dialog_user_check
        // Tapping outside does not close the dialog, so it is dismissed through its buttons.
        dialog.isCancelOutside = false
        dialog.setWidthScale(0.85f)
        dialog.bindAction = { binding, window ->
            binding.cancel.setOnClickListener {
                window.dismiss()
                onFail()
            }
            binding.confirm.setOnClickListener {
                val name = binding.name.text.toString().trim()
                // Upper-cased so that a lower-case x as the last character matches 'X' in
                // CHECK_CODES.
                val number = binding.idNumber.text.toString().trim().uppercase()
                if (name.isEmpty() || !isValidIdNumber(number)) {
                    viewModel.showToast("请输入正确的姓名和身份证号")
                } else {
                    // Stored before dismissing and before onSuccess, so any code run by onSuccess
                    // already sees the user as certified.
                    SharedPrefsHelper.put(activity, "SUCCESSFUL_CERTIFICATION", true)
                    window.dismiss()
                    ColorDialogBuilder.create<DialogUserCheckSussecBinding> {
                        it.layoutId = R.layout.dialog_user_check_sussec
                        it.setWidthScale(0.85f)
                        it.bindAction = { success, successWindow -> success.confirm.setOnClickListener { successWindow.dismiss() } }
                    }.show(activity)
                    // Runs right after the success dialog is shown, without waiting for that
                    // dialog to be closed.
                    onSuccess()
                }
            }
        }
    }

    companion object {
        private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        private const val CHECK_CODES = "10X98765432"

        /** GB 11643: 17 digits with a real birth date (yyyyMMdd at 6..13) and the matching check character. */
        fun isValidIdNumber(number: String): Boolean {
            // The first 17 characters must be digits; the 18th is the check character, which is a
            // digit or 'X'.
            if (number.length != 18 || !number.substring(0, 17).all { it.isDigit() }) return false
            val birth = number.substring(6, 14)
            // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling
            // them into March.
            val format = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).apply { isLenient = false }
            if (runCatching { format.parse(birth) }.getOrNull() == null) return false
            // Weighted sum of the 17 digits. Its remainder mod 11 (0..10) indexes CHECK_CODES, so
            // a remainder of 0 needs '1' and a remainder of 2 needs 'X'.
            val sum = (0 until 17).sumOf { (number[it] - '0') * WEIGHTS[it] }
            return CHECK_CODES[sum % 11] == number[17]
        }
    }
}
