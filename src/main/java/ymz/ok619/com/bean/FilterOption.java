/*
 * One preference filter choice: the dictionary group it belongs to, its code value, the display
 * name and whether it is selected.
 */
package ymz.ok619.com.bean;

/**
 * 偏好筛选项
 */
public class FilterOption {
	/** 字典分组，如 yzpp、jyzfwlx */
	public String group;
	/** 代码 */
	public String value;
	/** 显示名称 */
	public String name;
	/** 是否选中 */
	public boolean selected;

	public FilterOption(String group, String value, String name) {
		this.group = group;
		this.value = value;
		this.name = name;
	}
}
