package tv.aniu.dzlc.common.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Implementing LoadMoreModule turns on the base adapter's load-more support for subclasses. This
 * class adds no behaviour of its own.
 */
public abstract class BaseQuickSLDAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH>
	implements LoadMoreModule {

	/**
	 * Creates the adapter with an item layout and some initialization data.
	 *
	 * @param data The data to be bound to the new adapter.
	 */
	public BaseQuickSLDAdapter(int layoutResId, @Nullable List<T> data) {
		super(layoutResId, data);
	}

	/**
	 * Creates the adapter with an item layout.
	 */
	public BaseQuickSLDAdapter(int layoutResId) {
		super(layoutResId);
	}
}
