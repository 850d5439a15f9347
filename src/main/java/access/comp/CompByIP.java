/*
 * Raw Comparator that sorts IPStat objects by count, highest first. Equal counts fall back to
 * ascending order of the IP string.
 */
package access.comp;

import access.stat.IPStat;

import java.util.Comparator;

public class CompByIP implements Comparator {

  /***********************************************
  *
  * @param ipstat1 IPStat
  * @param ipstat2 IPStat
  * @return int
  */
     public int compare(Object ipstat1, Object ipstat2) {

         // The second count minus the first puts larger counts first: counts 10 and 4 give 4 - 10
         // = -6, so the 10 sorts ahead.
         int result = (int)(((IPStat) ipstat2).getCount() - ((IPStat) ipstat1).getCount());

         if( result == 0){

           result = ((IPStat) ipstat1).getIP().compareTo(((IPStat) ipstat2).getIP());
         }

       return result;
     }


}
