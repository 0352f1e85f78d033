/*
 * Shows goods images where tapping a row toggles it on or off, and the selected row is painted
 * red. selectionMap records, for each position, whether that row was last switched on (1) or off
 * (0), and lastClicked and checked hold the latest tap and its result. onClick and
 * setSelectedPosition update this state and selectedPosition, then rebind all rows.
 * onBindViewHolder decides the selected row's colour from the map or from the changed and clicked
 * flags, and uses boundPosition to tell the first bind of that row from the second.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.Goods;
import sys.com.shuoyishu.net.ItemClickListener;

public class FrameSecondAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Goods> goods;
    private ItemClickListener listener;

    private String tag = FrameSecondAdapter.class.getSimpleName();
    private String selectedTag;// 用来查询选中的是哪个tag

    public String getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

    private boolean selectedState; // 记录当前图片是否是选中状态
    private boolean changed; // 选中位置由外部设置
    /**
     * Set to the selected position after that row is bound from the map, and reset to -1 on its
     * next bind, so binds of the selected row alternate between the two branches below.
     */
    private int boundPosition = -1;
    private boolean dirty;
    private boolean clicked;


    private int selectedPosition = -1;

    public FrameSecondAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_frame_second_list_item, parent, false);
        return new SecondViewHolder(inflate);
    }

    private SecondViewHolder currentHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentHolder = (SecondViewHolder) holder;

        if (position == selectedPosition) {
            // On the second bind of the selected row, an outside change forces red, a tap uses
            // that tap's result, and otherwise the previous selectedState is kept. Example: after
            // a tap switches row 3 off, checked is false, so row 3 turns white.
            if (boundPosition == selectedPosition) {
                if (changed) {
                    selectedState = true;
                } else if (clicked) {
                    selectedState = checked;
                }
                currentHolder.container.setBackgroundColor(selectedState ? 0xFFFF0000 : 0xFFFFFFFF);
                boundPosition = -1;
            } else {
                // The first bind of the selected row takes its state from the map; a missing entry
                // counts as selected, because only an explicit 0 means off.
                selectedState = !Integer.valueOf(0).equals(selectionMap.get(position));
                currentHolder.container.setBackgroundColor(selectedState ? 0xFFFF0000 : 0xFFFFFFFF);
                boundPosition = selectedPosition;
            }
        } else {
            currentHolder.container.setBackgroundColor(0xFFFFFFFF);
        }
        // Both flags are cleared after binding any row, not only the selected one.
        changed = false;
        clicked = false;


        ImagLoaderHelper.displayImage(goods.get(position).img.small, currentHolder.image);
    }


    @Override
    public int getItemCount() {
        return goods != null && goods.size() > 0 ? goods.size() : 0;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.changed = true;
        // Selecting from outside marks the row on and makes it the last tap, so a later tap on
        // that row switches it off. Passing -1 clears the map and the last tap, so the next tap
        // starts fresh.
        if (selectedPosition != -1) {
            if (selectionMap != null) {
                selectionMap.put(selectedPosition, 1);
                lastClicked = selectedPosition;
            }
            selectedState = true;
        } else {
            // 位置清零，选中状态为假
            if (selectionMap != null) {
                selectionMap.clear();
                lastClicked = -1;
            }
            selectedState = false;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    int offset;
    private int lastClicked = -1;

    boolean checked;// 记录当前图片是否是选中状态

    private Map<Integer, Integer> selectionMap = new HashMap<>();


    class SecondViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        View container; //容器

        public SecondViewHolder(View itemView) {
            super(itemView);
            this.container = itemView;
            image = (ImageView) itemView.findViewById(R.id.image);
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {


                // Example: with an empty map, tapping row 2 stores {2:1} and sets checked to true.
                // Tapping row 2 again flips the entry to {2:0} and checked to false. Tapping row 5
                // next gives {2:0, 5:1} and true.
                if (selectionMap != null) {
                    // 再次点击同一位置时切换选中状态
                    if (lastClicked != -1) {
                        // A repeat tap on the same row flips its stored value; a tap on a
                        // different row always switches that row on and leaves the earlier row's
                        // entry as it was.
                        if (lastClicked == getAdapterPosition()) {
                            int i = selectionMap.get(lastClicked);
                            if (i == 0) {
                                checked = true;
                                selectionMap.put(lastClicked, 1);
                            } else {
                                checked = false;
                                selectionMap.put(lastClicked, 0);
                            }
                        } else {
                            checked = true;
                            selectionMap.put(getAdapterPosition(), 1);
                        }
                    } else {
                        // With no earlier tap, a row already in the map is flipped and a new row
                        // is switched on.
                        boolean contains = selectionMap.containsKey(getAdapterPosition());
                        if (contains) {
                            Integer i = selectionMap.get(getAdapterPosition());
                            if (i == 0) {
                                checked = true;
                                selectionMap.put(getAdapterPosition(), 1);
                            } else {
                                checked = false;
                                selectionMap.put(getAdapterPosition(), 0);
                            }
                        } else {
                            checked = true;

                            selectionMap.put(getAdapterPosition(), 1);
                        }
                    }


                    lastClicked = getAdapterPosition();
                }
                if (checked) {
                    selectedPosition = getAdapterPosition();
                    selectedState = true;
                } else {
                    selectedPosition = getAdapterPosition();
                    selectedState = false;
                }

                // clicked tells the next bind of the selected row to take its colour from checked.
                clicked = true;
                listener.onItemClick(view, getAdapterPosition(), selectedTag, checked);
                notifyDataSetChanged();
            }

        }
    }


}
