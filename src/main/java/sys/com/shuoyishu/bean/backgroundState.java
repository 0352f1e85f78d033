/*
 * Tracks which background is active: a state code plus either a custom image path with position
 * -1, or a preset position with an empty path. Before any setter runs, the state is 0, the path is
 * null and the position is 0.
 */
package sys.com.shuoyishu.bean;

public class backgroundState {
    // 存储背景的状态的静态变量
    public static final int WALL = 1;
    public static final int VISION = 2;
    public static final int LIVE_ACTION = 3;
    // 标识位
    private int state;
    // 自定义图片路径
    private String mPath;
    // 自定义图片背景位置
    private int mPosition;


    // 传入自定义图片，更改标识位
    public void setState(int state, String mPath) {
        this.state = state;
        this.mPath = mPath;
        // Marks the position as unused, so getPosition returns -1 while a custom path is active.
        mPosition = -1;
    }

    // 传入图片位置，更改标识位
    public void setState(int state, int mPosition) {
        // A position of -1 is ignored entirely, leaving state, path and position as they were; for
        // example, setState(WALL, -1) after a custom image keeps that image and its state.
        if (mPosition != -1) {
            this.state = state;
            mPath = "";
            this.mPosition = mPosition;
        }
    }

    // 读取标识位
    public int getState() {
        return state;
    }

    // 读取图片路径
    public String getPath() {
        return mPath;
    }

    // 读取图片位置
    public int getPosition() {
        return mPosition;
    }
}
