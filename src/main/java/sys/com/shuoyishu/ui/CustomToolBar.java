/*
 * Builds a white toolbar from three horizontal slots (left, middle and right) plus a thin bottom
 * divider, and lets callers fill the slots with text, images, CustomImageViewPoint items or a
 * search box. The left and right slots accept many items, appended in order. Each middle setter
 * first clears the middle slot, so it holds one item. Every added item gets a click handler that
 * passes the slot, the clicked view, an index and one of the POSITION_ strings to toolbarListener.
 * That field is read at click time, so the listener may be set before or after items are added.
 * Replace methods remove an item by index and then append the new item at the end of the slot.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.DisplayUtil;
import constants.ItemViewType;
import sys.com.shuoyishu.net.ToolbarListener;

public class CustomToolBar extends RelativeLayout {
    private static final String TAG = "CustomToolBar";
    /**
     * Passed as the last argument of every onToolbarClick call to say which slot was clicked;
     * setLeftPointHidden also compares its argument with POSITION_LEFT.
     */
    public static final String POSITION_LEFT = "left";
    public static final String POSITION_MIDDLE = "middle";
    public static final String POSITION_RIGHT = "right";
    /**
     * One shared instance is passed to every item added to any slot: wrap-content, centred, with
     * 2dp left and right margins. Editing it changes the layout of all items.
     */
    private LinearLayout.LayoutParams itemParams;
    private RelativeLayout.LayoutParams leftParams, middleParams, rightParams, dividerParams;
    LinearLayout leftLayout, middleLayout, rightLayout;
    private final View dividerView;
    /**
     * leftImage, leftTextView, leftPoint and rightPoint each refer only to the most recently added
     * item of that kind. setLeftPointNum and setRightPointNum act on leftPoint and rightPoint.
     */
    ImageView leftImage;
    private TextView leftTextView;
    private CustomImageViewPoint leftPoint;
    private CustomImageViewPoint rightPoint;
    /**
     * Set by setMiddleSearch and null until then; it keeps the old field after the middle slot is
     * cleared or replaced.
     */
    public EditText searchEditText;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public void setDividLine(boolean b) {
        if (b) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the resources before
     * applying it.
     */
    public void setToolbarBgColor(@ColorRes int id) {
        setBackgroundColor(getResources().getColor(id));
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The same white as resetBackground, so resetBackground returns the toolbar to this
        // initial look.
        setBackgroundColor(Color.parseColor("#ffffff"));
        leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        middleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        middleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.gravity = Gravity.CENTER;
        // Full width and 0.5dp tall, aligned to the bottom edge.
        dividerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 0.5f));
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        int temp = DisplayUtil.dpToPx(getContext(), 2);
        itemParams.setMargins(temp, 0, temp, 0);
        leftLayout = new LinearLayout(getContext());
        leftLayout.setGravity(Gravity.LEFT);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        middleLayout = new LinearLayout(getContext());
        middleLayout.setOrientation(LinearLayout.HORIZONTAL);
        middleLayout.setGravity(Gravity.CENTER);
        rightLayout = new LinearLayout(getContext());
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.RIGHT);
        dividerView = new View(getContext());
        dividerView.setBackgroundColor(getResources().getColor(R.color.color_dbdbdb));
        // Children go in at indices 0 to 3. The divider comes last, so it draws on top of the
        // full-height slots at the bottom edge.
        addView(leftLayout, 0, leftParams);
        addView(middleLayout, 1, middleParams);
        addView(rightLayout, 2, rightParams);
        addView(dividerView, 3, dividerParams);

    }

    /**
     * 将Toolbar恢复为默认背景色
     */
    public void resetBackground() {
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * 向左侧添加文本，注意如果有多个文本，将依次排列
     *
     * @param text
     */
    public void addLeftText(String text) {
        if (leftLayout != null) {
            leftTextView = new TextView(getContext());
            leftTextView.setTextColor(Color.parseColor("#1e1e1e"));
            leftTextView.setTextSize(15);
            leftTextView.setClickable(true);
            leftTextView.setText(text);
            // Six dp of padding on every side enlarges the tap area around the text; the 15 passed
            // to setTextSize is in sp.
            leftTextView.setPadding(DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6));
            leftLayout.addView(leftTextView, itemParams);
            // childCount right after addView is this item's 1-based position, so index - 1 is its
            // 0-based position; the third item added to an empty slot reports 2. The value is
            // fixed now and is not updated if an earlier item is later removed.
            int index = leftLayout.getChildCount();
            leftTextView.setGravity(Gravity.CENTER);
            leftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(leftLayout, v, index - 1, POSITION_LEFT);
                    }
                }
            });
        }
    }

    /**
     * 添加左侧图片。注意：如果有多个图片，将依次排列
     *
     * @param id
     */
    public void addLeftImage(@DrawableRes int id) {
        if (leftLayout != null) {
            leftImage = new ImageView(getContext());
            leftImage.setImageResource(id);
            leftImage.setPadding(DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6));
            leftLayout.addView(leftImage, itemParams);
            // Same capture as in addLeftText: the position reported on click is the one at add
            // time.
            int index = leftLayout.getChildCount();
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(leftLayout, v, index - 1, POSITION_LEFT);
                    }
                }
            });
        }

    }

    /**
     * 向左侧布局添加圆点
     *
     * @param id
     */
    public void addLeftPoint(@DrawableRes int id) {
        if (leftLayout != null) {
            leftPoint = createPointView(id);
            // These items get 5 raw pixels of padding, not the dp-scaled padding of text and image
            // items.
            leftPoint.setPadding(5, 5, 5, 5);
            leftLayout.addView(leftPoint, itemParams);
            int index = leftLayout.getChildCount();
            leftPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(leftLayout, v, index - 1, POSITION_LEFT);
                    }
                }
            });
        }
    }

    /**
     * 向右侧布局添加圆点
     *
     * @param id
     */
    public void addRightPoint(@DrawableRes int id) {
        if (rightLayout != null) {
            rightPoint = createPointView(id);
            rightPoint.setPadding(5, 5, 5, 5);
            rightLayout.addView(rightPoint, itemParams);
            // The position is counted within the right slot together with any right texts and
            // images.
            int index = rightLayout.getChildCount();
            rightPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(rightLayout, v, index - 1, POSITION_RIGHT);
                    }
                }
            });
        }
    }

    /**
     * Creates the item and shows the given drawable through setImageView; the caller adds padding,
     * layout and click handling.
     */
    private CustomImageViewPoint createPointView(@DrawableRes int resId) {
        CustomImageViewPoint image = new CustomImageViewPoint(getContext());
        image.setImageView(resId);
        return image;
    }

    /**
     * 设置最近添加的左侧圆点上的数字
     *
     * @param num
     */
    public void setLeftPointNum(String num) {
        // Only the most recently added left item of this kind is updated; if none was added, the
        // call does nothing.
        if (leftPoint != null) {
            leftPoint.setPointNum(num);
        }
    }

    /**
     * 设置左侧第 index 个圆点的隐藏状态
     * @param position 只有为左侧时才生效
     * @param index    哪个按钮
     * @param isShow   为true时隐藏圆点
     */
    public void setLeftPointHidden(String position, int index, boolean isShow) {
        // Throws NullPointerException for a null position; any value other than POSITION_LEFT does
        // nothing.
        if (position.equals(POSITION_LEFT)) {
            if (leftLayout != null) {
                // getChildAt returns null for an index out of range, and instanceof fails on null
                // and on plain text or image items, so those cases are ignored.
                View ablePointView = leftLayout.getChildAt(index);
                if (ablePointView instanceof CustomImageViewPoint) {
                    if (isShow) {
                        ((CustomImageViewPoint) ablePointView).setPointHide(true);
                    } else {
                        ((CustomImageViewPoint) ablePointView).setPointHide(false);
                    }
                }
            }
        }
    }

    /**
     * 设置最近添加的右侧圆点上的数字
     *
     * @param num
     */
    public void setRightPointNum(String num) {
        if (rightPoint != null) {
            rightPoint.setPointNum(num);
        }
    }

    /**
     * 向右侧添加文本，注意：如果添加多个，将依次排列
     *
     * @param text
     */
    public void addRightText(String text) {
        if (rightLayout != null) {
            TextView tv = new TextView(getContext());
            tv.setTextColor(Color.parseColor("#1e1e1e"));
            tv.setTextSize(15);
            tv.setClickable(true);
            tv.setText(text);
            tv.setPadding(DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6));
            tv.setGravity(Gravity.CENTER);
            rightLayout.addView(tv, itemParams);
            // index - 1 is this text's 0-based position in the right slot at add time, for example
            // 0 for the first right item.
            int index = rightLayout.getChildCount();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(rightLayout, v, index - 1, POSITION_RIGHT);
                    }
                }
            });
        }
    }

    /**
     * 添加右侧图片：注意：如果添加了多个图片，将依次排列
     *
     * @param resId
     */
    public void addRightImage(@DrawableRes int resId) {
        if (rightLayout != null) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(resId);
            img.setPadding(DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6), DisplayUtil.dpToPx(getContext(), 6));
            rightLayout.addView(img, itemParams);
            // Same add-time position capture as in addRightText.
            int index = rightLayout.getChildCount();
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(rightLayout, v, index - 1, POSITION_RIGHT);
                    }
                }
            });


        }
    }

    /**
     * 设置中间的文本，（注意，这里的设置属于强制设置，如果已经添加了其它View，将被清除）
     *
     * @param text
     */
    public void setMiddleText(String text) {
        if (middleLayout != null) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextColor(Color.parseColor("#1e1e1e"));
            tv.setTextSize(16);
            tv.setClickable(true);
            tv.setPadding(5, 5, 5, 5);
            tv.setGravity(Gravity.CENTER);
            // Clearing first keeps the middle slot to a single item, which is why every middle
            // click reports index 0.
            middleLayout.removeAllViews();
            middleLayout.addView(tv, itemParams);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(middleLayout, v, 0, POSITION_MIDDLE);
                    }
                }
            });
        }
    }

    /**
     * 设置中间的图片（注意，这里的设置属于强制设置，如果已经添加了其它View，将被清除）
     *
     * @param id
     */
    public void setMiddleImage(@DrawableRes int id) {
        if (middleLayout != null) {
            final ImageView img = new ImageView(getContext());
            img.setPadding(5, 5, 5, 5);
            img.setImageResource(id);
            middleLayout.removeAllViews();
            middleLayout.addView(img, itemParams);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(middleLayout, v, 0, POSITION_MIDDLE);
                    }
                }
            });
        }
    }

    /**
     * 设置中间的搜索框
     */
    public void setMiddleSearch(boolean visibility) {
        if (middleLayout != null) {
            // Inflated without a parent, so layout_ attributes on the search layout's root are
            // ignored and itemParams decide its size.
            View searchLayout = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_search, null);
            searchEditText = (EditText) searchLayout.findViewById(R.id.edit_search);
            middleLayout.removeAllViews();
            middleLayout.addView(searchLayout, itemParams);
            // visibility affects only the EditText; the rest of the inflated layout stays shown.
            if (visibility) {
                searchEditText.setVisibility(VISIBLE);
            } else {
                searchEditText.setVisibility(GONE);
            }

            // The listener is set on the inflated root, not on the EditText.
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarListener != null) {
                        toolbarListener.onToolbarClick(middleLayout, v, 0, POSITION_MIDDLE);
                    }
                }
            });
        }
    }

    /**
     * Returns the search text with leading and trailing whitespace trimmed, or null if
     * setMiddleSearch was never called. After the middle slot is cleared, it still reads the old,
     * detached field.
     */
    public String getEditText() {
        if (searchEditText != null) {
            return searchEditText.getText().toString().trim();
        }
        return null;
    }

    /**
     * id is a child index in the left slot. An existing TextView there gets the new text, and any
     * other existing child is left alone. If there is no child at that index, a new text is
     * appended at the end of the slot, whatever index was asked for.
     */
    public void setLeftTextAt(String text, int id) {
        if (leftLayout != null) {
            View child = leftLayout.getChildAt(id);
            if (child != null) {
                if (child instanceof TextView) {
                    ((TextView) child).setText(text);
                }
            } else {
                addLeftText(text);
            }
        }
    }

    /**
     * Removes the left item at removeIndex when one exists, then appends the new item at the end
     * rather than at removeIndex; with items [a, b, c], replacing index 0 gives [b, c, new]. A
     * viewType other than IMG or POINT only removes, and a null viewType throws
     * NullPointerException.
     */
    public void replaceLeftItem(@DrawableRes int id, int removeIndex, ItemViewType viewType) {
        if (leftLayout != null) {
            View view = leftLayout.getChildAt(removeIndex);
            if (view != null) {
                leftLayout.removeView(view);
            }
            if (viewType.equals(ItemViewType.IMG)) {
                addLeftImage(id);
            } else if (viewType.equals(ItemViewType.POINT)) {
                addLeftPoint(id);
            }
        }
    }


    /**
     * setMiddleText clears the middle slot again itself, so this ends the same as calling
     * setMiddleText.
     */
    public void setMiddleView(String s) {
        if (middleLayout != null) {
            middleLayout.removeAllViews();
            setMiddleText(s);
        }
    }

    /**
     * Same remove-then-append order as replaceLeftItem, applied to the right slot.
     */
    public void replaceRightItem(@DrawableRes int id, int removeIndex, ItemViewType viewType) {
        if (rightLayout != null) {
            View view = rightLayout.getChildAt(removeIndex);
            if (view != null) {
                rightLayout.removeView(view);
            }
            if (viewType.equals(ItemViewType.IMG)) {
                addRightImage(id);
            } else if (viewType.equals(ItemViewType.POINT)) {
                addRightPoint(id);
            }
        }
    }

    /**
     * Removes the right item at removeIndex if present and appends a new text at the end. The new
     * text's click index is the slot size after adding, minus one.
     */
    public void replaceRightText(String text, int removeIndex) {
        if (rightLayout != null) {
            View view = rightLayout.getChildAt(removeIndex);
            if (view != null) {
                rightLayout.removeView(view);
            }
            addRightText(text);
        }
    }

    public void replaceRightImage(@DrawableRes int id, int removeIndex) {
        if (rightLayout != null) {
            View view = rightLayout.getChildAt(removeIndex);
            if (view != null) {
                rightLayout.removeView(view);
            }
            addRightImage(id);
        }
    }

    /**
     * Assumes the first right item is a TextView; an ImageView from addRightImage there makes the
     * cast throw ClassCastException. With no right items, the call does nothing.
     */
    public void disableRightClick() {
        if (rightLayout != null) {

            TextView chil = (TextView) rightLayout.getChildAt(0);
            if (chil != null) {
                // A non-clickable view no longer turns taps into onClick, so this item's toolbar
                // click stops until enableRightClick.
                chil.setClickable(false);
            }
        }

    }

    public void enableRightClick() {
        if (rightLayout != null) {
            TextView chil = (TextView) rightLayout.getChildAt(0);
            if (chil != null) {
                chil.setClickable(true);
            }
        }

    }

    public void clearLeft() {
        if (leftLayout != null) {
            leftLayout.removeAllViews();
        }
    }

    public void clearMiddle() {
        if (middleLayout != null) {
            middleLayout.removeAllViews();

        }
    }

    public void clearRight() {
        if (rightLayout != null) {
            rightLayout.removeAllViews();
        }
    }


    /**
     * Removes the left item at index; the click indexes already captured by the remaining items
     * are not renumbered.
     */
    public void removeLeftItem(int index) {
        if (leftLayout != null) {
            View view = leftLayout.getChildAt(index);
            leftLayout.removeView(view);
        }
    }

    public void removeMiddleItem(int index) {
        if (middleLayout != null) {
            View view = middleLayout.getChildAt(index);
            middleLayout.removeView(view);
        }
    }

    public void removeRightItem(int index) {
        if (rightLayout != null) {
            View view = rightLayout.getChildAt(index);
            rightLayout.removeView(view);
        }
    }

    /**
     * Read by every item's click handler at click time; while it is null, clicks are ignored.
     */
    ToolbarListener toolbarListener;

    public void setToolbarListener(ToolbarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }
}
