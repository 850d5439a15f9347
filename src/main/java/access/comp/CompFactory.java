/*
 * Maps a sort keyword to one of the PageStat comparators. "name", "request" and "error" each pick
 * their own comparator, and any other string falls back to ordering by response time.
 */
package access.comp;

import java.util.Comparator;

public class CompFactory {

  /***********************************************************
   *
   * @param sortType String
   * @return Comparator
   */
  public static Comparator getComparator( String sortType){

    Comparator comparator = null;

    // equals is called on sortType, so a null argument throws a NullPointerException.
    if(sortType.equals("name")){

      comparator = new CompByName();

    }else if( sortType.equals("request")){

      comparator = new CompByRequestCount();

    }else if( sortType.equals( "error")){

      comparator =  new CompByErrorCount();

    }else{

      comparator =new CompByResponseTime();
    }

    return comparator;
  }

}
