package net.nornenex.app.event.model.result;

/**
 * Result of a version check: whether a newer release exists, its notes and link, and whether
 * updating is forced.
 */
public class Version {
    
    private boolean hasNewVersion;
    private String  releaseNote;
    private String  releaseURL;
    private boolean force;
    
    /**
     * @return the hasNewVersion
     */
    public boolean getHasNewVersion() {
    
        return hasNewVersion;
    }
    
    /**
     * @param hasNewVersion the hasNewVersion to set
     */
    public void setHasNewVersion(boolean hasNewVersion) {
    
        this.hasNewVersion = hasNewVersion;
    }
    
    /**
     * @return the releaseNote
     */
    public String getReleaseNote() {
    
        return releaseNote;
    }
    
    /**
     * @param releaseNote the releaseNote to set
     */
    public void setReleaseNote(String releaseNote) {
    
        this.releaseNote = releaseNote;
    }
    
    /**
     * @return the releaseURL
     */
    public String getReleaseUrl() {
    
        // The accessors say Url while the field is releaseURL, so bean-style tools see the
        // property as releaseUrl.
        return releaseURL;
    }
    
    /**
     * @param releaseURL the releaseURL to set
     */
    public void setReleaseUrl(String releaseURL) {
    
        this.releaseURL = releaseURL;
    }
    
    /**
     * @return the force
     */
    public boolean isForce() {
    
        return force;
    }
    
    /**
     * @param force the force to set
     */
    public void setForce(boolean force) {
    
        this.force = force;
    }
}
