/*
 * Raw Comparator that sorts PageStat objects by average response time, slowest first. Pages with
 * equal averages are ordered by page name, ascending.
 */
package access.comp;

import access.stat.PageStat;

import java.util.Comparator;

public class CompByResponseTime implements Comparator {

 /***********************************************
 *
 * @param pagestat1 PageStat
 * @param pagestat2 PageStat
 * @return int
 */
    public int compare(Object pagestat1, Object pagestat2) {

        // The averages are long values, so their difference is cast to int: averages 300 and 450
        // give 450 - 300 = 150, so the 450 ms page comes first.
        int result = (int)(((PageStat) pagestat2).getAverageResponseTimeMill() -
           ((PageStat) pagestat1).getAverageResponseTimeMill());

        if( result == 0){

            result = ((PageStat) pagestat1).getRequestPageName().compareTo(
               ((PageStat) pagestat2).getRequestPageName());
        }

      return result;
    }

}
