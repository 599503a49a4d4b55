/*
 * Orders CityInfo entries by sort letter: "@" comes before all others, "#" after all others, and
 * the rest follow String.compareTo.
 */
package app.chat.model;

import java.util.Comparator;

public class SortLetterComparator implements Comparator<CityInfo> {
    @Override
    public int compare(CityInfo lhs, CityInfo rhs) {
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        }
        // For "@" against "A" this test gives -1; for "A" against "@" the next test gives 1.
        if (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#")) {
            return -1;
        } else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }
}
