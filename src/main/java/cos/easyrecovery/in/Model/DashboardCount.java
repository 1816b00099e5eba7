/*
 * Holds four status counts, Pending, InYard, Hold and Released, set together by the constructor
 * and replaceable one by one. They are boxed Integers, so any may be null, and nothing here totals
 * them or checks that they are non-negative.
 */
package cos.easyrecovery.in.Model;

public class DashboardCount {
    private Integer Pending;
    private Integer InYard;
    private Integer Hold;
    private Integer Released;

    public DashboardCount(Integer pending, Integer inYard, Integer hold, Integer released) {
        Pending = pending;
        InYard = inYard;
        Hold = hold;
        Released = released;
    }

    public Integer getPending() {
        return Pending;
    }

    public void setPending(Integer pending) {
        Pending = pending;
    }

    public Integer getInYard() {
        return InYard;
    }

    public void setInYard(Integer inyard) {
        InYard = inyard;
    }

    public Integer getHold() {
        return Hold;
    }

    public void setHold(Integer hold) {
        Hold = hold;
    }

    public Integer getReleased() {
        return Released;
    }

    public void setReleased(Integer released) {
        Released = released;
    }
}
