/*
 * Raw Comparator that orders PageStat objects alphabetically by page name, using String.compareTo.
 * A null name throws a NullPointerException.
 */
package access.comp;

import access.stat.PageStat;

import java.util.Comparator;

public class CompByName  implements Comparator {

  /*******************************************************
   *
   * @param pagestat1 PageStat
   * @param pagestat2 PageStat
   * @return int
   */
  public int compare(Object pagestat1, Object pagestat2) {

      int result = ((PageStat) pagestat1).getRequestPageName().compareTo(((PageStat) pagestat2).getRequestPageName());

    return result;
  }

}
