package app.chat.model;

/**
 * What every call gets back: result 0 means ok, resultNote is "Success!" when ok and the reason
 * otherwise, detail carries the data, totalRecordNum the size of a paged list.
 */
public class ApiResponse<T> {

    private int result;

    private String resultNote;

    private T detail;

    private int totalRecordNum;

    public int getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public T getDetail() {
        return detail;
    }

    public int getTotalRecordNum() {
        return totalRecordNum;
    }
}
