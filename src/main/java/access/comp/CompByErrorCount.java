/*
 * Raw Comparator that sorts PageStat objects by error request count, highest first. Pages with
 * equal counts are ordered by page name, ascending.
 */
package access.comp;

import access.stat.PageStat;

import java.util.Comparator;

public class CompByErrorCount implements Comparator {

    /***********************************************
    *
    * @param pagestat1 PageStat
    * @param pagestat2 PageStat
    * @return int
    */
       public int compare(Object pagestat1, Object pagestat2) {

           // Subtracting the first count from the second puts larger counts first: with 5 and 2
           // errors the result is 2 - 5 = -3, so the page with 5 errors comes ahead.
           int result = ((PageStat) pagestat2).getErrorRequestCount() -
              ((PageStat) pagestat1).getErrorRequestCount();

           if( result == 0){
               result = ((PageStat) pagestat1).getRequestPageName().compareTo(
                  ((PageStat) pagestat2).getRequestPageName());
           }

         return result;
       }

}
