package sys.com.shuoyishu.bean;

/**
 * Reply of the rental notes page: "data.content" holds the HTML.
 */
public class RentHtmlModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
