/*
 * String helpers for the calculator: blank checks, regex search and removal, number parsing that
 * falls back to 0, BigDecimal rounding, CJK character tests and array lookup by index.
 * TaxationFragment uses isEmpty and parseFloatSafe to validate and read its inputs, and
 * DecimalTextWatcher uses removeMatches to strip characters from an EditText.
 */
package com.example.administrator.loancalculate.util;

import android.widget.EditText;

import java.io.File;
import java.lang.Character.UnicodeBlock;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 字符串操作工具类
 */
public class StringUtils2 {

	public final static boolean isEmpty(String str){
		// null, "" and whitespace-only strings such as "  " all count as empty.
		if(null == str || "".equals(str.trim())){
			return true;
		}
		return false;
	}

	/**
	 *
	 * @param content 需要被比较的字串
	 * @param pattern  正则表达式
	 * @return
	 */
	public static boolean matches(String content, String pattern){
		// find() succeeds on a match anywhere in content, so a pattern must carry ^ and $ to test
		// the whole string, as isPhoneNumber's pattern does.
		Pattern p = Pattern.compile(pattern);
		Matcher matcher = p.matcher(content);
		return matcher.find();
	}

	public static boolean isPhoneNumber(String str){
		if(null != str) {
			// Accepts 11 digits: a 1, then a second digit of 3, 4, 5, 7 or 8, then nine more
			// digits, optionally preceded by +86.
			String regex = "^((\\+86)?1[34578])[\\d]{9}$";
			return matches(str, regex);
		}
		return false;
	}

	/**
	 * 创建图片名称
	 */
	public static String createImageFileName (){
		String imageFileName = "image";
		// Get a date string of current time
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String date = format.format(new Date());
		imageFileName += date;
		File file = new File(imageFileName);
		// The name is a relative path; a file already there under that name is deleted before the
		// name is returned.
		if(file.exists()){
			file.delete();
		}
		return imageFileName;
	}
	
	/**
	 * 获取字符串数组中对应的索引的字符串
	 * @param strings   字符串数组
	 * @param index     字符串索引
	 * @return         获取到的字符串
	 */
	public static String getStringByIndex(String[] strings, int index){
		String result = "";
		if(null != strings){
			// An out-of-range index falls back to 0: index 5 on a 3-element array returns
			// strings[0]. A null array gives "".
			if(index < 0 || index > strings.length - 1){
				index = 0;
			}
			result = strings[index];
		}
		return result;
	}
	
	public static String getStringByIndex(String[] strings, String str){
		String result = "";
		if(null != strings){
			// Unlike parseIntSafe, a non-numeric str throws NumberFormatException here.
			int index = Integer.parseInt(str);
			if(index < 0 || index > strings.length - 1){
				index = 0;
			}
			result = strings[index];
		}
		return result;
	}

	/**
	 * 解析整数，失败返回0
	 */
	public static int parseIntSafe(String str){
		int value = 0;
		if(!isEmpty(str)){
			try{
				 value = Integer.parseInt(str);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * 解析浮点数，失败返回0
	 * @param str 字符串
	 * @return
	 */
	public static float parseFloatSafe(String str) {
		// Blank or unparsable input yields 0, with the exception only printed, so "0" and "abc"
		// cannot be told apart by the result. TaxationFragment's oldPrice <= 0 check relies on
		// this.
		float value = 0;
		if(!isEmpty(str)){
			try{
				value = Float.parseFloat(str);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * 解析长整数，失败返回0
	 */
	public static long parseLongSafe(String str){
		long value = 0;
		if(!isEmpty(str)){
			try{
				value = Long.parseLong(str);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * 保留两位小数
	 * @param value
	 * @return
	 */
	public static float roundToTwoDecimals(float value) {
		// new BigDecimal(float) uses the float's exact binary value, so a float written as 2.675
		// is slightly below that and rounds to 2.67.
		BigDecimal bd = new BigDecimal(value);
		return bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 保留interval位小数
	 * @param value 值
	 * @param interval 小数位数
	 * @return
	 */
	public static float roundTo(float value, int interval) {
		BigDecimal bd = new BigDecimal(value);
		return bd.setScale(interval, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	
	/**
	 * 判断是否为中文字符串
	 * @param str   传入的字符串
	 * @return      true表示都是中文，false表示不都是中文
	 */
	public static boolean isChinese(String str){
		// Returns false at the first character that is not accepted; an empty string returns true.
		boolean isChinese = false;
		char[] array = str.toCharArray();
		for(int i=0; i < str.length(); i ++){
			if(isChineseChar(array[i])){
				continue;
			}else{
				return isChinese;
			}
		}
		isChinese = true;
		return isChinese;
	}

	/**
	 * 判断字符是否为中文
	 * @param  ch 字符
	 * @return true为中文字符
	 */
	public static boolean isChineseChar(char ch){
		boolean isChinese = false;
		UnicodeBlock block = UnicodeBlock.of(ch);
		// Besides ideographs, general punctuation, CJK symbols and half/full-width forms also
		// count, so '，' and '“' pass.
		if(block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
				block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
				block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
				block == UnicodeBlock.GENERAL_PUNCTUATION ||
				block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
				block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS){
			isChinese = true;
		}
		return isChinese;
	}

	/**
	 *
	 * @param str 原字符串
	 * @param regex 正则表达式
	 * @return 替换后的字符串如果原字符串中没有满足条件的，原样返回
	 * @throws PatternSyntaxException
	 */
	public static String replaceAllMatches(String str, String regex) throws PatternSyntaxException{
		// An invalid regex throws PatternSyntaxException; with no match, str is returned
		// unchanged.
		return Pattern.compile(regex).matcher(str).replaceAll("");
	}
	
	public static void removeMatches(EditText editText, String str, String regex){
		String newStr =  replaceAllMatches(str, regex);
		// Writes only when something was removed; since setText re-fires any TextWatcher, skipping
		// it avoids a needless second pass. The cursor goes to the end.
		if(editText != null && !str.equals(newStr)){
			editText.setText(newStr);
			editText.setSelection(newStr.length());
		}
	}


}
