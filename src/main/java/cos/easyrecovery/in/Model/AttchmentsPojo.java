/*
 * Holds one attachment's name, path and boxed ID, each set by the constructor and replaceable by
 * its setter; ClientDetailData keeps a list of these.
 */
package cos.easyrecovery.in.Model;

public class AttchmentsPojo {
    private String Name;
    private String Path;
    private Integer ID;

    public AttchmentsPojo(String name, String path, Integer ID) {
        Name = name;
        Path = path;
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

}
