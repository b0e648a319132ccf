package ymz.ok619.com.view;

/**
 * 列表加载任务，由MyListView在刷新和加载更多时调用
 */
public class ActionTask {

	/**
	 * 刷新动作，子类按需覆盖
	 */
	public void execute() {
	}

	/**
	 * 分页加载动作，子类按需覆盖
	 *
	 * @param page 页码，从1开始
	 */
	public void execute(int page) {
	}
}
