/*
 * Binds views into an object's fields by reflection, deriving each resource name from the field
 * name. The three find methods share one sequence: take the object's TAG field or derive a tag
 * from a class name, then for each field with the right prefix build a name from ay_, ft_ or
 * item_, the tag and the field name in lower snake case, resolve it to an id through ResUtil, look
 * the view up and assign it. addClickListener reads the fields' current values, so it only reaches
 * views already assigned.
 */
package com.xg.xroot.utils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 1.使用前请严格遵守每个命名规则
 * 2.view组件必须以字母m或n为开头
 * 3.变量命名方面，如果有复杂命名，请使用驼峰命名
 * 
 * Description:控件绑定工具类
 *
 */
public class FUtil {

	/**
	 * Log tag prefix, followed by LISTENER or by the simple class name of the context or bound
	 * object.
	 */
	private static final String JACKTAG = "F-";// 标签头

	/**
	 * For an activity with tag main, field mTitle maps to ay_main_title.
	 */
	private static final String AYMODE = "ay_";// activity绑控件模式
	private static final String FTMODE = "ft_";// fragment绑控件模式
	private static final String ADAPTERMODE = "item_";// adapter绑控件模式

	private static final String LISTENER = "listener";// 监听器名称

	/**
	 * 找控件
	 *
	 * @param container
	 *            要找的容器模块
	 * @param id
	 *            id
	 * @return View
	 */
	@SuppressWarnings({ "unchecked" })
	public static <T extends View, E> T findViewById(E container, int id) {

		// Only an Activity or a View is searched; any other container, null included, yields null.
		// The cast to T is unchecked, so assigning the result to the wrong view type fails with
		// ClassCastException at the caller.
		if (container instanceof Activity) {
			return (T) ((Activity) container).findViewById(id);
		} else if (container instanceof View) {
			return (T) ((View) container).findViewById(id);
		} else {
			return null;
		}
	}

	/**
	 * 将贯彻器添加给控件--给一个控件添加监听器
	 * 
	 * @param listener
	 *            贯彻器
	 * @param obj

	 */
	public static void addClickListener(View.OnClickListener listener, Object obj) {
		// Only this class's declared fields are visited, not inherited ones; fields still null or
		// holding non-View values are skipped.
		Field[] fields = obj.getClass().getDeclaredFields();// 获取类定义的所有变量
		for (int i = 0; i < fields.length; i++) {// 遍历所有变量
			Field field = fields[i];
			field.setAccessible(true);
			// Only the n prefix is checked, so fields starting with m may be bound by the find
			// methods but get no listener here.
			try {
				// 如果变量是View的实例，并且变量名遵守命名规范即可
				if (field.get(obj) instanceof View
						&& field.getName().startsWith("n")) {
					try {

						((View) field.get(obj)).setOnClickListener(listener);// 为控件添加监听器
					} catch (Exception e) {
						e.printStackTrace();
						LogCat.i(JACKTAG + LISTENER, field.getName()
								+ "不是Android的需要添加监听器的View组件");
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 捆绑完整版(方案尝试版)》》》适用于activity模块的绑定 不用手动findViewById，减轻代码量
	 * 
	 * @param view
	 *            视图
	 * @param obj
	 *            变量的对象（只要activity的类对象）
	 */
	public static void findViewInAy(View view, Object obj) {
		Field[] fields = obj.getClass().getDeclaredFields();// 获取类定义的所有变量

		// 第一步（获取TAG值）
		String TAG = "";
		boolean noTag = true;
		for (int j = 0; j < fields.length; j++) {
			Field field = fields[j];
			field.setAccessible(true);
			if (field.getName().equals("TAG")) {// 字段为TAG
				try {
					TAG = (String) fields[j].get(obj);// 获取TAG值
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// noTag is cleared even if reading the value threw, so a failed read leaves the
				// tag empty instead of falling back to the class-name default.
				noTag = false;// 找到TAG了
				break;
			}
		}

		// 第二步（准备工作）
		if (noTag && fields.length > 0) {// 没有找到TAG，而且有变量
			// 对布局的约束型规定（1）Activity的布局规定”ay_类名除Activity的小写“
			if (view.getContext().getClass().getSimpleName().toLowerCase()
					.contains("activity"))
				TAG = view
						.getContext()
						.getClass()
						.getSimpleName()
						.toLowerCase()
						.substring(
								0,
								view.getContext().getClass().getSimpleName()
										.toLowerCase().indexOf("activity"));
			// The default tag is the context class's lowercased simple name up to "activity":
			// MainActivity gives main. The tag comes from the view's context, not from obj, and a
			// name without "activity" leaves it empty, so mTitle maps to ay__title.
			LogCat.i(JACKTAG + view.getContext().getClass().getSimpleName(), "没有TAG值,将使用默认的TAG值" + TAG);
		}

		// 第三步：进行绑定
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			field.setAccessible(true);
			if (field.getName().equals("$change"))
				continue;

			// 命名约束（1）变量必须是android的view组件
			// 命名约束（2）view必须得是以”n“或“m”为开头命名,如：nTitle
			if (field.getName().startsWith("m")
					|| field.getName().startsWith("n")) {

				// 准备工作
				String wname = getWidgetNameInAy(obj, fields[i], TAG);// 获取每个控件的xml中的命名

				// mTitleBar under tag main becomes ay_main_title_bar, which ResUtil turns into the
				// id searched for under view.
				int id = ResUtil.getWidgetID(wname);// 根据命名获取id

				// 命名约束（3）变量在xml的命名必须符合标准命名法
				if (findViewById(view, id) == null) {// 布局中找不到相应的控件
					LogCat.i(JACKTAG + view.getContext().getClass().getSimpleName(), field.getName()
							+ "组件在布局文件中的命名不符合标准命名法或此命名出错");
				} else {// 找到控件，进行绑定操作
					// The name, id and view are looked up again for the assignment; any exception,
					// including a field type that cannot hold the found view, is logged rather
					// than thrown.
					try {
						field.set(obj, findViewById(view,
								ResUtil.getWidgetID(getWidgetNameInAy(obj,
										fields[i], TAG))));
					} catch (Exception e) {
						LogCat.e(JACKTAG + view.getContext().getClass().getSimpleName(), "组件类型出现异常或组件命名出现异常,请检查TAG值");
					}
				}
			} else {// 不是android组件，以常规值对待
				LogCat.i(JACKTAG + view.getContext().getClass().getSimpleName(), field.getName() + "不是Android的View组件");
			}
		}
	}

	/**
	 * 捆绑RecyclerView的Item布局
	 * 
	 * @param obj
	 *            变量的对象
	 * @param view
	 *            视图(由onCreateViewHolder得到)
	 */
	public static void findViewInItem(Object obj, View view) {
		Field[] fields = obj.getClass().getDeclaredFields();// 获取类定义的所有变量

		// 第一步（获取TAG值）
		String TAG = "";
		boolean noTag = true;
		for (int j = 0; j < fields.length; j++) {
			Field field = fields[j];
			field.setAccessible(true);

			if (field.getName().equals("TAG")) {// 字段为TAG
				try {
					TAG = (String) fields[j].get(obj);// 获取TAG值
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				noTag = false;
				break;
			}
		}


		// 第二步：准备工作
		if (noTag && fields.length > 0) {// 没有找到TAG，而且有变量
			// The default tag is the class's lowercased simple name up to "viewholder":
			// NewsViewHolder gives news, so mTitle maps to item_news_title; without "viewholder"
			// the tag stays empty.
			LogCat.i(JACKTAG + obj.getClass().getSimpleName(), "没有TAG值,使用默认的TAG值");
			// 对布局的约束型规定（1）Item的布局规定”item_类名除ViewHolder的小写“
			if (obj.getClass().getSimpleName().toLowerCase().contains("viewholder"))
				TAG = obj.getClass().getSimpleName().toLowerCase()
						.substring(0,obj.getClass().getSimpleName().toLowerCase()
								.indexOf("viewholder"));
		}

		// 第三步：进行绑定
		for (int i = 0; i < fields.length; i++) {
			// Only fields starting with m are bound here, whereas the activity and fragment
			// methods also accept n.
			Field field = fields[i];
			field.setAccessible(true);

			// 命名约束（1）变量必须是android的view组件
			// 命名约束（2）view必须得是以”m“为开头命名,如：mTitle
			if (field.getName().startsWith("m")) {

				// 准备工作
				String wname = getWidgetNameInItem(obj, fields[i], TAG);// 获取每个控件的xml中的命名
				int id = ResUtil.getWidgetID(wname);// 根据命名获取id

				// 命名约束（3）变量在xml的命名必须符合标准命名法
				if (findViewById(view, id) == null) {
					LogCat.e(JACKTAG + obj.getClass().getSimpleName(), field.getName()
							+ "组件在布局文件中的命名不符合标准命名法或此命名出错");
				} else {
					// Only IllegalAccessException is caught, so a field type that cannot hold the
					// found view throws IllegalArgumentException out of this method and leaves
					// later fields unbound.
					try {
						field.set(obj, findViewById(view,
								ResUtil.getWidgetID(getWidgetNameInItem(obj,
										fields[i], TAG))));
					} catch (IllegalAccessException e) {
						LogCat.e(JACKTAG + obj.getClass().getSimpleName(), "组件命名出现异常,请检查TAG值");
					}
				}
			} else {//非view组件，以变量对待
				LogCat.i(JACKTAG + obj.getClass().getSimpleName(), field.getName() + "不是Android的View组件，而是常规值");
			}
		}
	}

	/**
	 * 捆绑完整版(方案尝试版)》》》适用于fragment模块的绑定
	 *
	 * @param obj
	 *            变量的对象（fragment的类对象）
	 * @param view
	 *            要找的容器模块
	 */
	public static void findViewInFt(Object obj, View view) {
		Field[] fields = obj.getClass().getDeclaredFields();// 获取类定义的所有变量

		// 第一步（获取TAG值）
		String TAG = "";
		boolean noTag = true;
		for (int j = 0; j < fields.length; j++) {
			Field field = fields[j];
			field.setAccessible(true);
			if (field.getName().equals("TAG")) {// 字段为TAG
				try {
					TAG = (String) fields[j].get(obj);// 获取TAG值
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				noTag = false;
				break;
			}
		}
		// 第二步（准备工作）
		if (noTag && fields.length > 0) {// 没有找到TAG，而且有变量
			// The default tag is the class's lowercased simple name up to "fragment": HomeFragment
			// gives home, so nTitle maps to ft_home_title.
			LogCat.i(JACKTAG + obj.getClass().getSimpleName(), "没有TAG值,将使用默认的TAG值");
			// 对布局的约束型规定（1）Fragment的布局规定”ft_类名除Fragment的小写“
			if (obj.getClass().getSimpleName().toLowerCase()
					.contains("fragment"))
				TAG = obj
						.getClass()
						.getSimpleName()
						.toLowerCase()
						.substring(
								0,
								obj.getClass().getSimpleName().toLowerCase()
										.indexOf("fragment"));
		}

		// 第三步：进行绑定
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			field.setAccessible(true);

			// 命名约束（1）变量必须是android的view组件
			// 命名约束（2）view必须得是以”n“或“m”为开头命名,如：nTitle,mTitle
			if (field.getName().startsWith("m")
					|| field.getName().startsWith("n")) {

				// 准备工作
				if (field.getName().equals("$change")
						|| fields[i].getName().equals("this$0")
						|| field.getName().equals("TAG")) {
					continue;
				}
				String wname = getWidgetNameInFt(obj, fields[i], TAG);// 获取每个控件的xml中的命名
				int id = ResUtil.getWidgetID(wname);// 根据命名获取id

				// 命名约束（3）变量在xml的命名必须符合标准命名法
				if (findViewById(view, id) == null) {// 布局中找不到相应的控件
					LogCat.e(JACKTAG + obj.getClass().getSimpleName(), field.getName()
							+ "组件在布局文件中的命名不符合标准命名法或此命名出错");
				} else {//进行绑定
					// As in findViewInItem, a type mismatch in set escapes as
					// IllegalArgumentException.
					try {
						field.set(obj, findViewById(view, ResUtil
								.getWidgetID(getWidgetNameInFt(obj, fields[i],
										TAG))));
					} catch (IllegalAccessException e) {
						LogCat.e(JACKTAG + obj.getClass().getSimpleName(), "组件命名出现异常,请检查TAG值");
					}
				}
			} else {//非view组件，以变量处理
				LogCat.i(JACKTAG + obj.getClass().getSimpleName(), field.getName() + "不是Android的View组件，而是常规值");
			}
		}
	}

	/**
	 * 获得fragment界面中与指定变量对应的控件命名
	 * 
	 * @param obj
	 *            变量对象
	 * @return 指定fragment布局的有关组件命名规则字符串
	 */
	private static String getWidgetNameInFt(Object obj, Field field,
											String NameTAG) {
		// The list holds one entry per declared field, and fields passed in from findViewInFt are
		// never the excluded names, so their own entry always matches and the result is ft_ plus
		// tag plus the converted name; an empty string comes back only for an excluded field.
		List<String> list = getFtWidget(obj, NameTAG);// 获得非系统产生的所有类型的变量
		for (String string : list) {// 一一对比
			if (string.equals(FTMODE + NameTAG + spliteWithUp(field.getName().substring(1))))
				return string;
		}
		return "";
	}

	/** 获得fragment界面的所有变量名字 */
	private static List<String> getFtWidget(Object obj, String NameTAG) {
		List<String> strings = new ArrayList<>();
		List<String> lists = new ArrayList<>();
		Field[] fields = obj.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			fields[i].setAccessible(true);
			if (fields[i].getName().equals("$change")
					|| fields[i].getName().equals("this$0")
					|| fields[i].getName().equals("TAG"))
				continue;
			// Every declared field except the three excluded names, View or not, yields a
			// template; the first character is dropped before conversion, and %s is then filled
			// with the tag, so ft_%s_title becomes ft_home_title.
			strings.add(FTMODE + "%s"
					+ spliteWithUp(fields[i].getName().substring(1)));
		}
		for (String string : strings) {
			lists.add(String.format(string, NameTAG));
		}
		return lists;
	}

	/**
	 * 获得item布局中与指定变量对应的控件命名
	 * 
	 * @param obj
	 * @return 指定item布局的有关组件命名规则字符串
	 */
	private static String getWidgetNameInItem(Object obj, Field field,
											  String NameTAG) {
		// Same matching as getWidgetNameInFt, using the item_ prefix.
		List<String> list = getItemWidget(obj, NameTAG);// 获得非系统产生的所有类型的变量
		for (String string : list) {// 一一对比
			if (string.equals(ADAPTERMODE + NameTAG + spliteWithUp(field.getName().substring(1))))
				return string;
		}
		return "";
	}

	/**
	 * 获得item界面的所有变量名字
	 * 
	 * @param obj
	 * @param NameTAG
	 * @return
	 */
	private static List<String> getItemWidget(Object obj, String NameTAG) {
		List<String> strings = new ArrayList<>();
		List<String> lists = new ArrayList<>();
		Field[] fields = obj.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			fields[i].setAccessible(true);
			if (fields[i].getName().equals("$change")
					|| fields[i].getName().equals("this$0")
					|| fields[i].getName().equals("TAG"))
				continue;
			// Same templates as getFtWidget with item_ in place of ft_.
			strings.add(ADAPTERMODE + "%s"
					+ spliteWithUp(fields[i].getName().substring(1)));
		}
		for (String string : strings) {
			lists.add(String.format(string, NameTAG));
		}
		return lists;
	}

	/**
	 * 获得ay界面中与指定变量对应的控件命名
	 * 
	 * @param obj
	 *            变量对象
	 * @return 指定activity布局的有关组件命名规则字符串
	 */
	private static String getWidgetNameInAy(Object obj, Field field,
			String NameTAG) {
		// Same matching as getWidgetNameInFt, using the ay_ prefix; fields passed in by
		// findViewInAy always find their own entry.
		List<String> list = getAyWidget(obj, NameTAG);// 获得非系统产生的所有类型的变量
		for (String string : list) {// 一一对比
			if (string.equals(AYMODE + NameTAG + spliteWithUp(field.getName().substring(1))))
				return string;
		}
		return "";
	}

	/** 获得ay界面的所有变量名字 */
	private static List<String> getAyWidget(Object obj, String NameTAG) {
		List<String> strings = new ArrayList<>();
		List<String> lists = new ArrayList<>();
		Field[] fields = obj.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			fields[i].setAccessible(true);
			if (fields[i].getName().equals("$change")
					|| fields[i].getName().equals("this$0")
					|| fields[i].getName().equals("TAG"))
				continue;
			strings.add(AYMODE + "%s"
					+ spliteWithUp(fields[i].getName().substring(1)));
		}
		for (String string : strings) {
			lists.add(String.format(string, NameTAG));
		}
		return lists;
	}

	/**
	 * 分割字符串（含有大写字符串，内部方法）
	 * 
	 * @param val
	 * @return
	 */
	private static String spliteWithUp(String val) {
		// Each upper-case letter becomes an underscore plus its lower-case form, so TitleBar2
		// gives _title_bar2; that leading underscore separates the tag from the field part. Null
		// gives an empty string.
		StringBuffer sb = new StringBuffer();
		if (val != null) {
			int len = val.length();
			for (int i = 0; i < len; i++) {
				char c = val.charAt(i);
				if (Character.isUpperCase(c)) {// 如果是大写就在前面添加“_”，并把大写转为小写
					sb.append("_").append(Character.toLowerCase(c));
				} else if (Character.isLowerCase(c) || Character.isDigit(c)) {
					// Underscores and other characters that are neither a letter nor a digit are
					// dropped.
					sb.append(c);
				}
			}
		}
		return new String(sb);

	}
}
