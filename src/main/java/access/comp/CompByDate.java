/*
 * Raw Comparator that orders DateStat objects by their date strings in ascending lexical order. A
 * null date in either object makes compareTo throw a NullPointerException.
 */
package access.comp;

import access.stat.DateStat;

import java.util.Comparator;

public class CompByDate  implements Comparator {

 /***********************************************
 *
 * @param datestat1 DateStat
 * @param datestat2 DateStat
 * @return int
 */
    public int compare(Object datestat1, Object datestat2) {

        int result = ((DateStat) datestat1).getDate().compareTo(((DateStat) datestat2).getDate());

      return result;
    }
}
