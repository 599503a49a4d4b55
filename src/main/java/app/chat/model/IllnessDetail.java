/*
 * Groups one illness's detail for display: a section, a numeric KEY_NO, a name, a list of
 * alternative names, a list of IllDetailItem content entries and a list of TreatmentItem entries
 * from the model package. toString prints only the name and the two lists, under its own label.
 */
package app.chat.model;

import model.TreatmentItem;

import java.util.List;

/**
 * 病症
 * 
 *
 */
public class IllnessDetail {

    private String section;

    /**
     * KEY_NO is an int here, while IllnessDate and IllnessItem keep their keys as strings, so
     * values moving between these classes need conversion.
     */
    private int KEY_NO;
    private List<String> nameList;
    private String name;
    private List<IllDetailItem> contentList;
    private List<TreatmentItem> treatmentList;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(int KEY_NO) {
        this.KEY_NO = KEY_NO;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IllDetailItem> getContentList() {
        return contentList;
    }

    public void setContentList(List<IllDetailItem> contentList) {
        this.contentList = contentList;
    }


    public List<TreatmentItem> getTreatmentList() {
        return treatmentList;
    }

    public void setTreatmentList(List<TreatmentItem> treatmentList) {
        this.treatmentList = treatmentList;
    }

    @Override
    public String toString() {
        // section, KEY_NO and nameList are left out of this text.
        return "IllDetailAndTreatmentBean{" +
                "name='" + name + '\'' +
                ", contentList=" + contentList +
                ", treatmentList=" + treatmentList +
                '}';
    }
 }
