/*
 * Load states with int codes: 1 when more data can be requested, 2 without network.
 */
package constants;

public enum LoadState {
    /**
     * 仍有可请求的数据
     */
    CANLOADMORE(1),
    /**
     * 未连接网络
     */
    NONETWORK(2);

    private int code;

    LoadState(int code) {
        this.code = code;
    }
}
