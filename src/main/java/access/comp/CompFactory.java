package access.comp;

import java.util.Comparator;

public class CompFactory {

  /***********************************************************
   *
   * @param sortType String
   * @return Comparator
   */
  public static Comparator getComparator( String sortType){

    Comparator comprator = null;

    // A null sortType throws NullPointerException. Matching is case-sensitive.
    if(sortType.equals("name")){

      comprator = new CompByName();

    }else if( sortType.equals("request")){

      comprator = new CompByRequestCount();

    }else if( sortType.equals( "error")){

      comprator =  new CompByErrorCount();

    }else{

      // Any key other than name, request or error falls back to response-time order.
      comprator =new CompByResponseTime();
    }

    return comprator;
  }

}
