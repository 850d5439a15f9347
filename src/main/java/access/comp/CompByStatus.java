/*
 * Raw Comparator that orders StatusStat objects by their status value in ascending order, using
 * that value's compareTo.
 */
package access.comp;

import access.stat.StatusStat;

import java.util.Comparator;

public class CompByStatus  implements Comparator {

  /***********************************************
  *
  * @param statusstat1 StatusStat
  * @param statusstat2 StatusStat
  * @return int
  */
 public int compare(Object statusstat1, Object statusstat2) {

     int result = ((StatusStat) statusstat1).getStatus().compareTo(((StatusStat) statusstat2).getStatus());

   return result;
 }

}
