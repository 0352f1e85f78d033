/*
 * Shows the signed-in user's favourites in a RecyclerView, loaded from the server as page 1 of 20
 * items. The toolbar's right text toggles edit mode, which shows a checkbox on each row and a
 * bottom bar holding select-all and delete. collectionData holds the server list, and the
 * adapter's checkedStates is meant to hold one selection flag per item at the same index. Separate
 * listener classes receive the activity or adapter and call back into deleteItem,
 * showDeleteDialog, updateSelectedCount and refreshSelection. Responses come in through the
 * callbacks attached to the shared httpHelper. updateEmptyState keeps the empty view, toolbar text
 * and edit bar consistent with whether items exist.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntDataTag;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.CollectionModel;
import constants.ItemViewType;
import sys.com.shuoyishu.net.ToolbarListener;

/**
 * 我的收藏
 */
public class CollectionActivity extends AntBaseActivity implements AntDataTag, ToolbarListener {

  /**
   * Request tag for single-item deletes. The list request uses "data" instead.
   */
  private static final String REQUEST_TAG = "this is network request of collection activity";

  private RecyclerView recyclerView;
  SwipeRefreshLayout swipeRefreshLayout;

  //编辑层
  private LinearLayout editBar; //编辑按钮布局
  CheckBox selectAllCheckBox;   //全选按钮
  private Button deleteButton; //删除按钮
  private Button actionButton;

  /**
   * Null until the first list response. getItemCount treats a null model or null data as zero
   * rows.
   */
  CollectionModel collectionData;

  MyAdaprer adapter;

  private View emptyView;
  private TextView emptyButton;

  /**
   * 编辑模式,默认非编辑模式
   */
  private Boolean editMode = false;

  private boolean isLoading = false;

  @Override
  protected int getLayoutId() {
    // Set here so that updateSelectedCount can later format the delete button label from a string
    // resource.
    resources = getResources();
    return R.layout.activity_colection_layout;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // AntBaseActivity.onCreate has already run checkLogin (without sid or uid it opened
    // RegisterActivity and finished this screen) and then onReady, onRefresh and onRetry: onReady
    // finds the views, onRefresh creates the adapter and starts loading, and onRetry attaches
    // listeners to the views found in onReady.
    super.onCreate(savedInstanceState);
    // Nothing more to set up once the base class has finished the screen after a failed login
    // check.
    if (isFinishing()) {
      return;
    }

    //设置左侧返回按钮
    toolBar.replaceLeftItem(R.mipmap.icon_back, 0, ItemViewType.IMG);
    toolBar.setMiddleView("我的收藏");
    toolBar.replaceRightText("编辑", 0);
    toolBar.setToolbarListener(this);
  }

  @Override
  public void onToolbarClick(View view, View rootView, int position, String tag) {
    Ant.i(position + "   tag=" + tag);
    if (position == 0) {

      if ("right".equals(tag)) {
        if (editMode) {
          editMode = false;
          // editMode is flipped before this call, so the rebind it triggers shows or hides the
          // checkboxes for the new mode. It also recounts the selection and refreshes the empty
          // state before the toolbar text is set.
          adapter.refreshSelection();
          toolBar.replaceRightText("编辑", 0);
          editBar.setVisibility(View.GONE);
        } else {
          editMode = true;
          adapter.refreshSelection();
          toolBar.replaceRightText("取消", 0);
          editBar.setVisibility(View.VISIBLE);
        }
      }

      if ("left".equals(tag)) {
        finish();
      }
    }
  }

  @Override
  public void onReady() {
    //recycleView
    recyclerView = (RecyclerView) findViewById(R.id.activity_colection_recyclerview);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    //下拉布局
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_colection_swipeRefreshLayout_01);

    //编辑按钮布局
    editBar = (LinearLayout) findViewById(R.id.activity_colection_linearlayout_01);
    editBar.setVisibility(View.GONE);
    selectAllCheckBox = (CheckBox) findViewById(R.id.activity_colection_linear_checkbox);

    actionButton = (Button) findViewById(R.id.activity_colection_linear_obt01);
    // The second action button stays hidden. Only the delete button is shown in the edit bar.
    actionButton.setVisibility(View.GONE);

    deleteButton = (Button) findViewById(R.id.activity_colection_linear_obt02);

    emptyView = findViewById(R.id.activity_colection_emptyview01);
    emptyButton = (TextView) emptyView.findViewById(R.id.ac_collection_good_emtpy_button1111);

  }

  /**
   * true means items exist, as passed by refreshSelection (data non-null and size above 0). With
   * items, the empty view hides, the toolbar shows the mode's label and the edit bar reappears in
   * edit mode. Without items, the right text is blanked, so edit mode cannot be toggled from the
   * toolbar.
   */
  public void updateEmptyState(boolean hasEmpty) {

    if (hasEmpty) {
      emptyView.setVisibility(View.GONE);
      toolBar.replaceRightText(editMode ? "取消" : "编辑", 0);
      if (editMode) {
        editBar.setVisibility(View.VISIBLE);
      }

      return;
    }
    emptyView.setVisibility(View.VISIBLE);
    toolBar.replaceRightText("",0);

    editBar.setVisibility(View.GONE);
  }

  @Override
  public void onRefresh() {
    // Each refresh starts with a new adapter whose checkedStates is null. Until that list is
    // assigned, previous selections are not carried over.
    adapter = new MyAdaprer();
    recyclerView.setAdapter(adapter);

    //从网络获取数据
    onRelease();
  }

  @Override
  public void onRetry() {
    //设置下拉刷新事件
    swipeRefreshLayout.setOnRefreshListener(new CollectionRefreshListener(this));

    /**
     * 设置全选check事件
     */
    selectAllCheckBox.setOnClickListener(new CollectionSelectAllListener(this));

    /**
     * 编辑模式下的删除按钮点击事件
     */
    deleteButton.setOnClickListener(new CollectionCheckListener(this));

    emptyView.setOnClickListener(new BackClickListener(this));

  }

  /**
   * 删除某一项
   * @param pos
   */
  public void deleteItem(int pos){

    if(this.collectionData != null && this.collectionData.getData() != null){


      CollectionModel.DataEntity dataEntity = this.collectionData.getData().get(pos);

      Map<String,Object> params = UserSession.buildSessionParams();

      params.put("rec_id",dataEntity.getRec_id());

      //发送到服务器
      httpHelper.postJson(this,UrlUtils.collectionDelete,REQUEST_TAG,params);

      httpHelper.setListener(new CollectionCallback(this));
    }
  }

  @Override
  public void onRelease() {
    // Without a valid session no request is sent, and the list keeps whatever it last showed.
    if (!UserSession.hasValidSession()) {
      return;
    }

    /**
     * 请求获取我的收藏数据
     */
    Map<String, Object> params = UserSession.buildSessionParams();
    HashMap<Object, Object> pagination = new HashMap<Object, Object>();
    // Always asks for page 1 with 20 items, both as strings, so only the first 20 favourites are
    // loaded here.
    pagination.put("page", "" + 1);
    pagination.put("count", "" + 20);
    params.put("pagination", pagination);

    httpHelper.postJson(this, UrlUtils.collectionList, "data", params);
    httpHelper.setListener(new CollectionDataCallback(this));

  }


  /**
   * 显示删除Dialog
   */
  final void showDeleteDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setTitle("系统提示");
    builder.setMessage("您确认删除收藏夹数据吗？");
    // Deletion happens only through the positive button's listener. The null negative listener
    // simply dismisses.
    builder.setPositiveButton("删除", new DeleteSelectedListener(this));

    builder.setNegativeButton("取消", null);

    // Back presses and outside touches cannot dismiss the dialog, so the user must choose delete
    // or cancel.
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * 检测是否登录
   */
  @Override
  public boolean checkLogin() {
    // Either an empty sid or an empty uid counts as signed out. This method only opens
    // RegisterActivity and returns false.
    if (TextUtils.isEmpty(UserSession.session.sid)
        || TextUtils.isEmpty(UserSession.session.uid)) {
      Intent intent = new Intent(this, RegisterActivity.class);
      startActivity(intent);
      return false;
    }
    return true;
  }

  /**
   * Counts the true flags in checkedStates and writes the count into the delete label. For
   * example, [true, false, true] gives 2, and the select-all box is left as it was. [true, true,
   * true] gives 3 of 3, so the box is checked. This method never clears the box.
   */
  final int updateSelectedCount() {
    int selectedCount = 0;
    int total = adapter.checkedStates == null ? 0 : adapter.checkedStates.size();
    for (int i = 0; i < total; i++) {
      if (adapter.checkedStates.get(i)) {
        selectedCount++;
      }
    }
    deleteButton.setText(String.format(resources.getString(R.string.activity_collection_delete), selectedCount));


    if (selectedCount == total) {
      selectAllCheckBox.setChecked(true);
    }
    return selectedCount;
  }

  /**
   * RecycleView的适配器
   */
  class MyAdaprer extends RecyclerView.Adapter {
    final CollectionActivity activity = CollectionActivity.this;

    /**
     * Indexed by adapter position, in parallel with collectionData.getData(). While it is null,
     * bindItem leaves checkbox states untouched and updateSelectedCount sees zero items.
     */
    List<Boolean> checkedStates;

    /**
     * 绑定事件监听器
     */
    private void bindListeners(ViewHolder holder) {
      // Runs once per holder, from its constructor. Positions reach the listeners through the tags
      // that bindItem refreshes on every bind, so recycled holders point at their current item.
      holder.checkBox.setOnCheckedChangeListener(new GoodsCheckListener(this,holder));
      holder.itemLayout.setOnClickListener(new GoodsClickListener(this, holder));

    }

    /**
     * Rebinds every visible row so that checkbox visibility and checked states match editMode and
     * checkedStates. It then syncs the delete label and the empty-state views.
     */
    public void refreshSelection(){
      this.notifyDataSetChanged();
      updateSelectedCount();
      updateEmptyState(collectionData!=null && collectionData.getData().size()>0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
      View itemView = CollectionActivity.this.getLayoutInflater().inflate(R.layout.activity_collection_recycleview_item01, parent, false);

      return new ViewHolder(itemView);
    }

    public void bindItem(ViewHolder holder, int position) {
      // The tag is updated before setChecked, so an OnCheckedChangeListener fired by setChecked on
      // a recycled holder sees this row's position, not the old one.
      holder.checkBox.setTag("" + position);

      if (editMode) {
        holder.checkBox.setVisibility(View.VISIBLE);
      } else {
        holder.checkBox.setVisibility(View.GONE);
      }


      if (this.checkedStates != null) {
        // Requires checkedStates to be at least as long as the data list, or get throws for the
        // later positions.
        holder.checkBox.setChecked(this.checkedStates.get(position));
      }


      CollectionModel.DataEntity model = collectionData.getData().get(position);


      ImagLoaderHelper.displayImage(model.getImg().getSmall(), holder.imageView);

      holder.nameView.setText(model.getName());
      holder.detailsView.setText("介绍：" + model.getGoods_brief());

      holder.oldPriceView.setText("原价：￥" + model.getMarket_price());
      holder.priceView.setText("￥" + model.getShop_price());

      holder.itemLayout.setTag("" + position);

    }

    @Override
    public int getItemCount() {
      return collectionData != null && collectionData.getData()!=null ? collectionData.getData().size() : 0;
    }

    //自定义事件监听
    public abstract class OnItemActionListener {
      public abstract void onItemClick(View view, int position);

      public abstract boolean onItemLongClick(View view, int position);
    }

    //ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

      CheckBox checkBox;
      private ImageView imageView;
      private TextView nameView;
      private TextView detailsView;
      private TextView oldPriceView;
      private TextView priceView;
      LinearLayout itemLayout;
      /**
       * Per-row bottom bar, hidden in the constructor because editing uses the shared edit bar
       * instead.
       */
      private LinearLayout bottomLayout; //忽略，已使用单独的编辑布局

      public ViewHolder(View itemView) {
        super(itemView);
        checkBox =(CheckBox) itemView.findViewById(R.id.activity_collection_rcv_item_checkbox);
        imageView = (ImageView) itemView.findViewById(R.id.activity_collection_rcv_item_imageview);
        nameView = (TextView) itemView.findViewById(R.id.activity_collection_rcv_item_tv_name);
        detailsView = (TextView) itemView.findViewById(R.id.activity_collection_rcv_item_tv_details);
        oldPriceView = (TextView) itemView.findViewById(R.id.activity_collection_rcv_item_tv_old_price);
        priceView = (TextView) itemView.findViewById(R.id.activity_collection_rcv_item_tv_price);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.activity_collection_rcv_item_linearLayout);
        bottomLayout = (LinearLayout) itemView.findViewById(R.id.activity_collection_rcv_item_linearlayout_bottom);
        bottomLayout.setVisibility(View.GONE);
        //实现事件监听器
        bindListeners(this);
      }
    }
  }


}
