/*
 * Counts requests per client IP: the constructor sets the address, and each increase() call adds
 * one to a count that starts at zero.
 */
package access.stat;

/*********************************************************************
 *
 * 클라이언트 IP별 요청횟수를 저장할 때 사용한다.
 */
public class IPStat {

    public String ip = null;
    public long count = 0;

    public IPStat(String ip){

        this.ip = ip;
    }

    public void increase(){

        count++;
    }

    public String getIP(){ return ip;}
    public long getCount(){ return count;}
}
