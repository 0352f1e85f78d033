/*
 * Base list adapter that leaves row layout and binding to subclasses. getView reuses a recycled
 * row or gets a new one from createItemView, then passes it with the position to bindItemView.
 * findCachedView lets bindItemView look up child views cheaply. It keeps a per-row SparseArray of
 * id-to-view in the row's tag, so later binds of a recycled row skip findViewById.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 抽象适配器
 */
public abstract class AbstractItemAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;

    public AbstractItemAdapter(List<T> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before the data list
        // exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = createItemView();
        }
        updateItemView(position, view);
        return view;
    }

    private void updateItemView(int position, View view) {
        bindItemView(view, position);
    }

    @SuppressWarnings("unchecked")
    protected <E> E findCachedView(View parentView, int id) {
        // The row's tag belongs to this cache: a subclass that puts its own tag on the row would
        // make this cast fail on the next lookup.
        SparseArray<View> cachedViews = (SparseArray<View>) parentView.getTag();
        if (cachedViews == null) {
            cachedViews = new SparseArray<View>();
            parentView.setTag(cachedViews);
        }
        // The first lookup of an id on a row stores the result, even a null one, and later calls
        // reuse it.
        View childView = cachedViews.get(id);
        if (childView == null) {
            childView = parentView.findViewById(id);
            cachedViews.put(id, childView);
        }
        return (E) childView;
    }

    protected abstract View createItemView();

    public abstract void bindItemView(View view, int position);

}
