/*
 * Counts requests per HTTP status code: the constructor sets the code as a string, and each
 * increase() call adds one to a count that starts at zero.
 */
package access.stat;

/*********************************************************************
 *
 * HTTP 응답코드별 요청횟수를 저장할 때 사용한다.
 */
public class StatusStat {

    public String status = null;
    public long count = 0;

    public StatusStat(String status){

        this.status = status;
    }

    public void increase(){

        count++;
    }

    public String getStatus(){ return status;}
    public long getCount(){ return count;}
}
