package tv.aniu.dzlc.common.base;

/**
 * <b>功能描述：</b>公用RecyclerFragment页面<br>
 * The paged list fragment: BaseQuickRecyclerFragment's contract (initAdapter, getData with page
 * and pageSize, load-more, pull-to-refresh, states) under the name the screens use.
 */
public abstract class BaseRecyclerFragment<T> extends BaseQuickRecyclerFragment<T> {
}
