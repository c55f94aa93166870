/*
 * Limits an EditText to maxLength characters and keeps a "len/max字" counter in a TextView up to
 * date. On each change it re-reads the field and refreshes the counter. If the text is over the
 * limit, it keeps only the first maxLength characters, puts the cursor back inside the shorter
 * text, and shows a toast when the cursor had to move.
 */
package tv.aniu.dzlc.wgp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MaxInputTextWatcher implements TextWatcher {

	private EditText editText;
	private TextView textView;
	private int maxLength = 0;
	private Context context;

	public MaxInputTextWatcher(Context context, EditText editText, TextView textView, int maxLength) {
		this.context = context;
		this.editText = editText;
		this.textView = textView;
		this.maxLength = maxLength;

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		Editable editable = editText.getText();
		int len = editable.length();

		textView.setText(len + "/" + maxLength + "字");

		// For example, with maxLength 10, pasting up to 12 characters with the cursor at 12 cuts
		// the text to 10, moves the cursor to 10 and shows the toast. Text inserted in the middle
		// pushes the tail out instead, and the cursor stays where it was without a toast.
		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String text = editable.toString();
			//截取新字符串
			String newStr = text.substring(0, maxLength);
			// setText calls this watcher again; that inner call sees exactly maxLength characters,
			// so it only refreshes the counter.
			editText.setText(newStr);
			editable = editText.getText();

			//新字符串的长度
			int newLen = editable.length();
			//旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
				Toast.makeText(context, "最多只能输入" + selEndIndex + "个字哦", Toast.LENGTH_SHORT).show();

			}
			//设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);

		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
