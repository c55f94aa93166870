/*
 * Groups a flat list of ExListable items into collapsible sections. mAllData holds the source
 * items, and notifyExDataSetChanged rebuilds mData, the shown list, by placing a head item from
 * newHeadInstance before each run of adjacent items that share a head tag. It records each head's
 * [start, end) range in mAllData in map. getItemViewType marks a row TYPE_HEAD when it is first or
 * its tag differs from the row before, and convert sends heads to convertParent and other rows to
 * convertChild. toggle uses map to remove or reinsert a group's children directly after its head.
 */
package tv.aniu.dzlc.common.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.common.listener.ExListable;
import tv.aniu.dzlc.common.util.CollectionUtils;

/**
 * <b>功能描述：</b>BaseRecyclerExAdapter<br>
 */
public abstract class BaseRecyclerExAdapter<T extends ExListable> extends BaseRecyclerAdapter<T> {

	/**
	 * When false, mData simply mirrors mAllData and no head rows are added.
	 */
	public boolean showGroup;

	public static final int TYPE_HEAD = 9527;

	/**
	 * Keyed by head item, so lookups in toggle depend on the head's equals and hashCode.
	 */
	public Map<T, int[]> map = new LinkedHashMap<>();

	public List<T> mAllData;

	public BaseRecyclerExAdapter(Context context, List<T> allData) {
		// The shown list is built by notifyExDataSetChanged, not taken from this argument.
		super(context, null);
		this.mAllData = allData;
	}

	public abstract T newHeadInstance(int start);

	public abstract int getParentLayoutId(int viewType);

	public abstract int getChildLayoutId(int viewType);

	@Override
	public int getItemLayoutId(int viewType) {
		if (showGroup && viewType == TYPE_HEAD) {
			return getParentLayoutId(viewType);
		}
		return getChildLayoutId(viewType);
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeaderViewPos(position) || isFooterViewPos(position)) {
			return super.getItemViewType(position);
		} else if (showGroup) {
			// Each head item must carry the same head tag as its group; otherwise the first child
			// would differ from the head above it and would also be typed TYPE_HEAD.
			if (position == getHeadersCount()) {
				return TYPE_HEAD;
			} else {
				T cur = getItemAtPosition(position - getHeadersCount());
				T pre = getItemAtPosition(position - getHeadersCount() - 1);
				if (!cur.getHeadTag().equals(pre.getHeadTag())) {
					return TYPE_HEAD;
				}
			}
		}
		return super.getItemViewType(position);
	}

	public abstract void convertParent(RecyclerViewHolder holder, int position, int viewType,
		T data);

	public abstract void convertChild(RecyclerViewHolder holder, int position, int viewType,
		T data);

	public boolean isHead(int position) {
		return getItemViewType(position) == TYPE_HEAD;
	}

	@Override
	public void convert(RecyclerViewHolder holder, int position, int viewType, T data) {
		if (showGroup && viewType == TYPE_HEAD) {
			convertParent(holder, position, viewType, data);
		} else {
			convertChild(holder, position, viewType, data);
		}
	}

	/**
	 * Example: with tags A, A, B, mData becomes [H0, a0, a1, H2, b2] and map holds H0 to [0, 2]
	 * and H2 to [2, 3]; the range for the last group is closed after the loop.
	 */
	public void notifyExDataSetChanged() {
		mData.clear();
		if (showGroup) {
			//有group
			map.clear();
			if (!CollectionUtils.isEmpty(mAllData)) {
				//title数据
				T lastHead = newHeadInstance(0);
				//遍历
				int[] pos = null;
				for (int i = 0; i < mAllData.size(); i++) {
					T t = mAllData.get(i);
					if (i == 0) {
						mData.add(lastHead);
						pos = new int[2];
					} else {
						//上一个数据
						T p = mAllData.get(i - 1);
						if (t.getHeadTag().equals(p.getHeadTag())) {
							//相同分组
						} else {
							//分组结束位置
							pos[1] = i;
							//按节点分组
							map.put(lastHead, pos);
							lastHead = newHeadInstance(i);
							pos = new int[2];
							pos[0] = i;
							mData.add(lastHead);
						}
					}
					mData.add(t);
				}
				if (pos != null) {
					pos[1] = mAllData.size();
					map.put(lastHead, pos);
				}
			}
		} else {
			//全部添加
			mData.addAll(mAllData);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the first row in mData with a matching tag, which is the head because each head
	 * precedes its children; it returns -1 if none matches.
	 */
	private int findParentPosition(T t) {
		int position = -1;
		for (int i = 0; i < mData.size(); i++) {
			T m = mData.get(i);
			if (m.getHeadTag().equals(t.getHeadTag())) {
				position = i;
				break;
			}
		}
		return position;
	}

	public void notifyParentChanged(T t) {
		if (showGroup) {
			//查找坐标
			int position = findParentPosition(t);
			if (position > -1) {
				notifyItemChanged(position + getHeadersCount());
			}
		}
	}

	/**
	 * t should be the head instance (or an equal object) so that map.get finds its range. State -1
	 * ignores the call, 0 closes the group and any other state opens it.
	 */
	public void toggle(T t) {
		if (t.getExState() == -1) {
			return;
		}
		//查找坐标
		int position = findParentPosition(t);
		// The head row is rebound so that it can show its new state.
		notifyItemChanged(position + getHeadersCount());
		List<T> temp = new ArrayList<>();
		if (t.getExState() == 0) {
			t.setExState(1);
			//关闭
			int[] pos = map.get(t);
			if (pos != null && pos.length == 2) {
				for (int i = pos[0]; i < pos[1]; i++) {
					temp.add(mAllData.get(i));
				}
				mData.removeAll(temp);
				// Example: closing H0 in [H0, a0, a1, H2, b2] removes two rows starting at
				// position 1, plus the header count.
				notifyItemRangeRemoved(position + 1 + getHeadersCount(), temp.size());
			}
		} else {
			t.setExState(0);
			//打开
			int[] pos = map.get(t);
			if (pos != null && pos.length == 2) {
				for (int i = pos[0]; i < pos[1]; i++) {
					temp.add(mAllData.get(i));
				}
				// The children are reinserted right after the head, in their original order from
				// mAllData.
				mData.addAll(position + 1, temp);
				notifyItemRangeInserted(position + 1 + getHeadersCount(), temp.size());
			}
		}
	}
}
