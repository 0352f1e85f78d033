/*
 * Pairs a pressed-button code, which is -1 until one is chosen, with the selected item position.
 */
package sys.com.shuoyishu.bean;

public class ButtonState {

   /*
   0收藏1评论2分享3立即参与4我的作品(-1未选中)
    */
    public  int button_index=-1;

    public  int select_position;//记录用户选的是第几个item
}
