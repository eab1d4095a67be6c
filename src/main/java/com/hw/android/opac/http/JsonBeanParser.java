/*
 * Fills Java beans from JSON object text by reflection. Each JSON key is matched to a field by
 * findField, and the value is converted according to the field's type, recursing for nested beans
 * and bean arrays. A LibLstBean target instead reads the whole object as a map of keyed library
 * entries. Every failure surfaces as a RuntimeException, which HttpRequest.handleResult turns into
 * an error result.
 */
package com.hw.android.opac.http;

import com.hw.android.opac.LogUtil;
import com.hw.android.opac.bean.LibLstBean;
import com.hw.android.opac.bean.Param;
import com.hw.util.StringUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于解析JSON为JavaBean对象
 * <li>支持数组属性
 * <li>支持属性类的基类。如果父类和子类中有相同属性名时，子类屏蔽基类的属性
 */
public final class JsonBeanParser {
	
	
	/**
	 * 根据属性名获取类的属性
	 * 
	 * @param clazz
	 *            要查找的类，本类中找不到时继续查找各级父类
	 * @param propertyName
	 *            属性名，success和msg只查找public属性
	 * @return 如果找不到属性则返回null
	 */
	private static Field findField(Class clazz, String propertyName) {
		// The loop walks from the given class toward Object and moves up only when
		// getDeclaredField throws, so a field declared lower in the hierarchy hides one with the
		// same name above it.
		while (true) {
			if (propertyName.equals("success")) {
				try {
					return clazz.getField("success");// 获取public属性的Field
				} catch (final Exception ex) {
					return null;
				}
			} else if (propertyName.equals("msg")) {
				try {
					return clazz.getField("msg");// 获取public属性的Field
				} catch (final Exception ex) {
					return null;
				}
			}
			if (Object.class == clazz) {
				// 到了Object了不再查找
				break;
			}
			Field field;
			try {
				field = clazz.getDeclaredField(propertyName);// 获取本类的属性，包括private的属性
			} catch (final Exception e) {
				// 没有找到，继续找父类
				clazz = clazz.getSuperclass();
				continue;
			}
			if (field != null) {
				return field;
			}
		}
		return null;
	}

	/**
	 * 将JSON数据转换为相应的JavaBean
	 * 
	 * @param data
	 *            服务器返回的JSON字符串
	 * @param beanClass
	 *            要转换成的JavaBean类型
	 * @return 返回beanClass类型的值
	 */
	public final Object parse(final String data, Class beanClass) {
		// Empty text, a class without a no-argument constructor, and text that is not a JSON
		// object each throw RuntimeException before any field is set.
		if (StringUtil.isEmpty(data)) {
			LogUtil.logError("jsonDataHandler", "字符串不能为为空！");
			throw new RuntimeException("字符串不能为为空！");
		}
		Object bean;
		try {
			bean = beanClass.newInstance();
		} catch (final Exception ex) {
			LogUtil.logError("jsonDataHandler", "JavaBean没有默认构造器！");
			throw new RuntimeException("JavaBean没有默认构造器！");
		}
		JSONObject json;
		try {
			json = new JSONObject(data);
		} catch (final JSONException ex) {
			LogUtil.logError("jsonDataHandler", "", ex);
			throw new RuntimeException("JSON格式不匹配！");
		}
		if (beanClass == LibLstBean.class) {
			try {
				// 格式：{"<首字母><馆名>":"<馆代码>", ...}
				LibLstBean lstBean = new LibLstBean();
				lstBean.setSuccess("1");
				final List<LibLstBean.Lib> lst = new ArrayList<LibLstBean.Lib>();
				final Iterator<String> iterator = json.keys();
				while (iterator.hasNext()) {
					final String key = iterator.next();
					final LibLstBean.Lib lib = new LibLstBean.Lib();
					lib.setCode(json.getString(key));
					// Example: key "Acentral" with value "C01" gives letter "A", name "central"
					// and code "C01"; an empty key makes substring throw, which is reported as a
					// format mismatch.
					lib.setLetter(key.substring(0, 1));
					lib.setName(key.substring(1, key.length()));
					lst.add(lib);
				}
				LibLstBean.Lib[] libs = lst.toArray(new LibLstBean.Lib[] {});
				// Sorting uses Lib's own ordering, so the list order does not depend on the JSON
				// key order.
				Arrays.sort(libs);
				lstBean.setLibs(libs);
				return lstBean;
			} catch (final Exception ex) {
				LogUtil.logError("jsonDataHandler", "", ex);
				throw new RuntimeException("JSON格式不匹配！");
			}
		}
		// Keys with no matching field are skipped, and a JSON null leaves the field at its
		// default.
		final Iterator<String> iterator = json.keys();
		while (iterator.hasNext()) {
			String fieldName = iterator.next();
			Field field = JsonBeanParser.findField(beanClass,
					fieldName);
			if (field != null) {// 属性存在
				field.setAccessible(true);// 可以操作private的属性
				Class<?> fieldType = field.getType();
				try {
					// 将字符串转换为相应的类型，并将值放入相应的属性中
					if (!JSONObject.NULL.equals(json.get(fieldName))) {
						if (fieldType.isArray()) {
							Class componentType = fieldType.getComponentType();
							// params一次性转换为数组，特殊处理
							if (componentType == Param.class) {
								// A Param[] field takes a JSON object, not an array: each key
								// becomes a Param code and its value the name, in the JSONObject's
								// key order.
								JSONObject paramsJson = json
										.getJSONObject(fieldName);
								Iterator<String> codes = paramsJson.keys();
								Param[] params = new Param[paramsJson.length()];
								int i = 0;
								while (codes.hasNext()) {
									String code = codes.next();
									params[i] = new Param();
									params[i].setCode(code);
									params[i].setName(paramsJson
											.getString(code));
									i++;
								}
								field.set(bean, params);
								continue;
							}
							// Other arrays need a JSON array. Each element's string form is parsed
							// as a bean of the component type, and an empty array leaves the field
							// unset.
							JSONArray jsonArray = json.getJSONArray(fieldName);
							Object array;
							if (jsonArray != null
									&& jsonArray.length() > 0) {
								array = Array.newInstance(componentType,
										jsonArray.length());
								// 先将数组放入属性，再逐个填充元素
								field.set(bean, array);
								for (int i = 0; i < jsonArray.length(); ++i) {
									// 递归到二级或以上的普通属性
									Array
											.set(
													array,
													i,
													this
															.parse(
																	jsonArray
																			.getString(i),
																	componentType));
								}
							}

						} else if (fieldType.isPrimitive()) {
							// 简单值类型直接设置属性，不递归调用
							if (fieldType == int.class) {
								// Only int, long, float, double and boolean are set; other
								// primitive field types keep their defaults. A float is narrowed
								// from the JSON double.
								field.setInt(bean, json.getInt(fieldName));
							} else if (fieldType == long.class) {
								field.setLong(bean, json.getLong(fieldName));
							} else if (fieldType == float.class) {
								field
										.setFloat(bean, (float) json
												.getDouble(fieldName));
							} else if (fieldType == double.class) {
								field.setDouble(bean, json.getDouble(fieldName));
							} else if (fieldType == boolean.class) {
								field.setBoolean(bean, json.getBoolean(fieldName));
							}
						} else {
							if (fieldType == String.class) {
								// 字符串不解析，直接复制赋值给属性
								field.set(bean, json.getString(fieldName));
							} else {
								// 转换为JavaBean对象
								field.set(bean, this.parse(json
										.getString(fieldName), fieldType));
							}
						}
					}
				} catch (final Exception ex) {
					// A conversion error in any field aborts the whole parse, and fields already
					// set on the bean are discarded with it.
					LogUtil.logError("jsonDataHandler", "", ex);
					throw new RuntimeException("JSON格式不匹配！");
				}
			}
		}
		return bean;
	}
}
