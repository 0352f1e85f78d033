/*
 * A RecyclerView that holds a load state and an ItemActionListener for other code to read or set,
 * and gives itself a LoadMoreScrollListener when it is built.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import sys.com.shuoyishu.net.ItemActionListener;
import constants.LoadState;

public class CustomRecyclerView extends RecyclerView {
	
	ItemActionListener  		listener;

	private LoadState 			state;
	
	private boolean 			isScrolling;
	
	public int 					scrollDelta;
	
	public CustomRecyclerView(Context context) {
		this(context, null);
	}

	public CustomRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * The other constructors chain here, so every instance gets the LoadMoreScrollListener;
	 * setOnScrollListener replaces any scroll listener set this way earlier.
	 */
	public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(new LoadMoreScrollListener(this));
	}
	
	public void setState(LoadState state){
		this.state = state;
	}
	
	public LoadState getState(){
		return state;
	}
	
	public void setListener(ItemActionListener listener){
		this.listener = listener;
	}
}
