/*
 * Wraps a single name for a symptom request; it can only be set.
 */
package app.chat.model;

public class SymptomNameParams {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
