/*
 * Tree node holding a code, name, value and integer gender, with an optional list of child nodes
 * for building nested structures. Several constructors cover common shapes, and those without a
 * code argument copy the name into code. toString renders the node in a compact brace form and
 * renders children through the list's own toString, which recurses into each child.
 */
package response;

import java.io.Serializable;
import java.util.List;

public class PersonNode implements Serializable {

    /**
     * A fixed value, so Java serialization accepts stored nodes as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -1799170399930035340L;

    private String            code;
    private String            name;                    // 名称
    private String            value;                   // 值
    private int               gender;                  // 性别

    private List<PersonNode>  children;

    /**
     * Leaves every field at its default: null strings and children, and gender 0.
     */
    public PersonNode() {

    }

    public PersonNode(String code, String name, String value) {
        super();
        this.code = code;
        this.name = name;
        this.value = value;
    }

    /**
     * With no separate code, the name doubles as the code, so new PersonNode("x", "1") has both
     * code and name equal to "x".
     */
    public PersonNode(String name, String value) {
        super();
        this.code = name;
        this.name = name;
        this.value = value;
    }

    public PersonNode(String code, String name, String value, int gender) {
        super();
        this.code = code;
        this.name = name;
        this.value = value;
        this.gender = gender;
    }

    public PersonNode(String name, String value, int gender) {
        super();
        this.code = name;
        this.name = name;
        this.value = value;
        this.gender = gender;
    }

    /**
     * Stores the given children list itself. Gender stays 0, so toString omits the sex part.
     */
    public PersonNode(String name, String value, List<PersonNode> children) {
        super();
        this.code = name;
        this.name = name;
        this.value = value;
        this.children = children;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the children
     */
    public List<PersonNode> getChildren() {
        return children;
    }

    /**
     * @param children
     *            the children to set
     */
    public void setChildren(List<PersonNode> children) {
        this.children = children;
    }

    /**
     * @return the gender
     */
    public int getGender() {
        return gender;
    }

    /**
     * @param gender
     *            the gender to set
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Gender 0 counts as unset and is left out, and a null children list is also left out,
        // while a null name or value prints as the text null. Name A, value 1 and gender 2 give
        // {A:1,sex=2}. Adding one child B:2 in a standard list gives {A:1,sex=2,data:[{B:2}]}.
        sb.append(this.name).append(":").append(this.value).append(this.gender == 0 ? "" : ",sex=" + this.gender)
                .append(this.children == null ? "" : ",data:" + this.children);
        sb.append("}");
        return sb.toString();
    }
}
