/*
 * Validates input with static methods: phone numbers read from an EditText, names through
 * FirstName, and ID-card numbers against an 18- or 15-digit pattern. isPhone and isIdCard show a
 * toast when a check fails; isPhoneNoToast and isEmpty show none.
 */
package com.xg.xroot.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Description: 正则验证姓名、手机号、身份证号的类		 
 */
public class CheckUtil {

	/**
	 * 检验身份证的标准，防输入错误
	 */
	private static String cardRegex15 = "^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$";
	/**
	 * Accepts a year starting 18, 19 or 20 to 39, a month 01 to 12 and a day matching the day
	 * group, ending in a digit or X, x, Y or y.
	 */
	private static String cardRegex18 = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9XxYy]$";
	/**
	 * Eleven-digit numbers whose second digit is 3 to 9 pass.
	 */
	private static String telRegex = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3至9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。

	/**
	 * 是否是电话号码
	 * 
	 * @param dimPhone
	 * @return
	 */
	public static boolean isPhone(EditText dimPhone) {

		if (dimPhone != null) {
			// Blank or whitespace-only text gets the "enter a phone number" toast rather than the
			// format toast; a null EditText returns false with no toast.
			if (!TextUtils.isEmpty(dimPhone.getText().toString().trim())) {
				if (dimPhone.getText().toString().trim().matches(telRegex)) {
					return true;
				} else
					ToastUtil.ToastSystemInfo("请输入正确格式手机号");
				return false;
			} else
				ToastUtil.ToastSystemInfo("请输入手机号");
			return false;
		}
		return false;
	}

	/**
	 * 是否是电话号码(无提示消息)
	 *
	 * @param dimPhone
	 * @return
	 */
	public static boolean isPhoneNoToast(EditText dimPhone) {

		if (dimPhone != null) {
			if (!TextUtils.isEmpty(dimPhone.getText().toString().trim())) {
				if (dimPhone.getText().toString().trim().matches(telRegex)) {
					return true;
				} else
				return false;
			} else
			return false;
		}
		return false;
	}

	/**
	 * 检查是否是空
	 * @param obj	可以输入一个可转化为String(或T)的类的实例
	 * @return
	 */
	public static <T> boolean isEmpty(T obj) {
		// Anything that is neither a String nor a TextView, null included, counts as empty; text
		// is not trimmed, so spaces count as content.
		if (obj instanceof String)
			return ((String) obj).isEmpty();
		else if (obj instanceof TextView)
			return ((TextView) obj).getText().toString().isEmpty();
		else
			return true;
	}

	/**
	 * 验证姓名的合法性
	 * 
	 * @param fullName
	 * @return
	 */
	public static boolean isName(String fullName) {
		return FirstName.getInstance().isFirstName(fullName);
	}

	/**
	 * 验证身份证号的合法性
	 * 
	 * @param card
	 * @return
	 */
	public static boolean isIdCard(String card) {
		// The 18-digit form is tried first; a null card throws NullPointerException at matches.
		if (card.matches(cardRegex18))
			return true;
		else if (card.matches(cardRegex15))
			return true;
		else {
			ToastUtil.ToastInfo("身份证号码格式不正确");
			return false;
		}
	}
}
