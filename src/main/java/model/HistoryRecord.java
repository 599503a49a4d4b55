package model;

import java.io.Serializable;

public class HistoryRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }
}
