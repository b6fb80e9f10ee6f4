/*
 * Normalises its EditText after every change so it holds a plain decimal: a lone dot is removed,
 * leading zeros of whole numbers are stripped, and at most two digits may follow the dot.
 */
package com.example.administrator.loancalculate.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalTextWatcher implements TextWatcher {
	private EditText editText;
	
	public DecimalTextWatcher(){}
	
	public DecimalTextWatcher(EditText editText){
		this.editText = editText;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		// With the no-argument constructor nothing happens until setEditText is called.
		if(editText != null){
			String content = editText.getText().toString().trim();
			if(content.length() == 1){
				StringUtils2.removeMatches(editText, content, "[.]");
			} else if(content.length() > 1){
				if(!content.contains(".")){
					// "007" becomes "7"; "000" leaves an empty string, so the text becomes "0".
					String newStr = content.replaceFirst("^0+", "");
					if(StringUtils2.isEmpty(newStr)){
						editText.setText("0");
						editText.setSelection(1);
					} else if(content.charAt(0) == '0'){
						editText.setText(newStr);
						editText.setSelection(1);
					}
				} else if(content.length() - content.indexOf(".") > 2){
					String newStr = content.substring(0, content.indexOf(".") + 3);
					if(!newStr.equals(content)){
						editText.setText(newStr);
						editText.setSelection(newStr.length());
					}
				}
			}
		}
		
	}

	public EditText getEditText() {
		return editText;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

}
