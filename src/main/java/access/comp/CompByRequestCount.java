/*
 * Raw Comparator that sorts PageStat objects by successful request count, highest first. Equal
 * counts are ordered by page name, ascending.
 */
package access.comp;

import access.stat.PageStat;

import java.util.Comparator;

public class CompByRequestCount implements Comparator {

 /***********************************************
 *
 * @param pagestat1 PageStat
 * @param pagestat2 PageStat
 * @return int
 */
    public int compare(Object pagestat1, Object pagestat2) {

        // Subtracting the first total from the second puts busier pages first: totals 7 and 12
        // give 12 - 7 = 5, so the page with 12 sorts ahead.
        int result = ((PageStat) pagestat2).getTotalRequestCount() -
           ((PageStat) pagestat1).getTotalRequestCount();

        if( result == 0){
            result = ((PageStat) pagestat1).getRequestPageName().compareTo(
               ((PageStat) pagestat2).getRequestPageName());
        }

      return result;
    }

}
