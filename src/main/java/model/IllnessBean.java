package model;

import java.io.Serializable;

public class IllnessBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String KEY_NO;

    private String name;

    private int weight;

    private String section;

    public String getKEY_NO() {
        return KEY_NO;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public String getSection() {
        return section;
    }
}
