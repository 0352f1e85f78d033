/*
 * Shows a grid of 50 copies of the launcher icon and a right-side drawer that holds a seven-entry
 * text list and a button. onCreate finds the views, fills both lists and then attaches adapters to
 * them. The activity is its own listener for clicks, list-item clicks and drawer events, and the
 * four drawer callbacks do nothing. Tapping the header text opens the drawer from the right.
 * Tapping a drawer entry or the drawer button only shows a toast. onResume and onPause forward to
 * the analytics agent so it can track the screen session.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.umeng.analytics.MobclickAgent;

import sys.com.shuoyishu.R;

public class RecommendActivity extends AppCompatActivity implements DrawerLayout.DrawerListener,
        View.OnClickListener, AdapterView.OnItemClickListener{

    private TextView recommendTextView;
    private GridView recommendGridView;
    private DrawerLayout drawerLayout;
    private LinearLayout rightLayout;
    private ListView rightListView;
    private Button rightButton;

    /**
     * Holds drawable resource ids boxed as Integer; getView casts each entry back to int, so only
     * Integer values may be added here.
     */
    List<Object> imageList = new ArrayList<Object>();
    /**
     * Labels for the drawer list; loadData fills it before the ArrayAdapter is built from it.
     */
    List<String> textList = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        // Views must be found before the adapters and listeners below are attached to them, and
        // loadData runs before the grid adapter is created.
        initViews();
        loadData();
        RecommendImageAdapter adapter = new RecommendImageAdapter();

        recommendGridView.setAdapter(adapter);
        recommendTextView.setOnClickListener(this);
        // Registers this activity for drawer events, but each of the four drawer callbacks has an
        // empty body.
        drawerLayout.setDrawerListener(this);

        /**
         * 右侧布局Layout
         */
        // 获取右侧布局中的listView
        rightListView = (ListView) rightLayout.findViewById(R.id.right_listview);
        // 设置Adapter
        ArrayAdapter<String> rightAdapter = new ArrayAdapter<String>(RecommendActivity.this,
                android.R.layout.simple_list_item_1, textList);
        rightListView.setAdapter(rightAdapter);
        rightListView.setOnItemClickListener(this);
        // 获取右侧布局中的Button
        rightButton = (Button) rightLayout.findViewById(R.id.right_Button);
        rightButton.setOnClickListener(this);


    }

    private void initViews(){
        recommendTextView = (TextView) findViewById(R.id.recommend_textView);
        recommendGridView = (GridView) findViewById(R.id.recommend_gridView);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right);
        rightButton = (Button)findViewById(R.id.right_Button);

    }

    private void loadData(){
        // Adds the same icon 50 times, so the grid shows 50 identical cells.
        for (int i = 0 ; i < 50;i++){
            imageList.add(R.drawable.ic_launcher);
        }
        // Builds the labels "item0" through "item6".
        for (int i = 0;i < 7;i++){
            textList.add("item"+i);
        }
    }


    public class RecommendImageAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The grid size follows imageList, which holds 50 entries after loadData.
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageViewHolder holder;
            // A new cell is inflated and tagged with a fresh holder only when there is no view to
            // reuse; a recycled view already carries its holder.
            if (convertView == null){
                convertView = LayoutInflater.from(RecommendActivity.this).inflate(R.layout.ceshirecommend,parent,false);
                 holder = new ImageViewHolder();
                 convertView.setTag(holder);
            }
            holder = (ImageViewHolder) convertView.getTag();
            // The ImageView lookup runs on every call, including for reused views.
            holder.imageView = (ImageView) convertView.findViewById(R.id.recommendceshi_imageView);
            holder.imageView.setImageResource((int)imageList.get(position));

            return convertView;
        }

        class ImageViewHolder{
            private ImageView imageView;
        }
    }

    @Override
    public void onClick(View v) {
        // The header text and the drawer button both send clicks here; any other id falls through
        // without effect.
        switch ( v.getId()){
            case R.id.recommend_textView:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.right_Button:
                Toast.makeText(RecommendActivity.this,"点击事件",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is 0-based, as the labels are, so tapping the fourth entry (position 3)
        // shows "item3", the same text as the row.
        Toast.makeText(RecommendActivity.this,"item"+position,Toast.LENGTH_SHORT).show();
    }
    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        /**友盟统计打开 */
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        /** 友盟 */
        MobclickAgent.onPause(this);
    }
}
