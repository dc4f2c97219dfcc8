/*
 * Mapped superclass for entities that have both a Long id, supplied by subclasses, and a random
 * uuid, plus a version and create/update timestamps. After a load, PostLoad stores a Memento
 * snapshot of the fields. Before an insert or update, Auditoria asks Changed whether the current
 * fields differ from that snapshot and uses the answer to decide whether to refresh updateDate.
 * equals uses the id when both objects have one and the uuid otherwise, while hashCode uses only
 * the uuid.
 */
package utils.persistencia.dao;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.MappedSuperclass;
import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.xml.bind.annotation.XmlRootElement;

import utils.Memento;

@MappedSuperclass
@XmlRootElement
@Embeddable
public abstract class ObjetoPersistente implements IObjetoPersistente, IObjetoPersistenteNovo, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Set in the no-arg constructor, so a new object has an identity before any id exists.
     */
    @Basic
    private String uuid;
    /**
     * Stays null until JPA first persists the object, and isPersistente depends on that.
     */
    @Version
    private Long version;
    /**
     * Filled once by Auditoria on the first save; the column is mapped as not updatable.
     */
    @Column(insertable =true, updatable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDate;    
    @Column(insertable =true, updatable = true)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;
    /**
     * Snapshot that Changed compares against; it is transient, so it is never stored.
     */
    @Transient
    private Memento memento;

    public ObjetoPersistente() {
        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * Builds an object from known stored values. Taking the snapshot here means Changed compares
     * against these values; without a snapshot, Changed would always return true.
     */
    public ObjetoPersistente(Long version, String uuid) {
        this.uuid = uuid;
        this.version = version;
        PostLoad();
    }

    /**
     * Copies every field, including the memento reference itself, so the copy's Changed compares
     * against the source's snapshot.
     */
    public ObjetoPersistente(ObjetoPersistente objetoPersistente) {
        this.uuid = objetoPersistente.uuid;
        this.version = objetoPersistente.version;
        this.createDate = objetoPersistente.createDate;
        this.updateDate = objetoPersistente.updateDate;
        this.memento = objetoPersistente.memento;
    }
    
    /**
     * Also called by the two-argument constructor. If building the Memento fails, the error is
     * logged and memento keeps its previous value, which is null for a fresh object.
     */
    @PostLoad
    public void PostLoad() {
        try {
            memento = new Memento(this, this.getClass());
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(ObjetoPersistenteNovo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ObjetoPersistenteNovo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    @PrePersist
    @PreUpdate
    void Auditoria() {
        if (createDate==null)
            createDate = new Date();
        // A new object always gets a fresh updateDate. A persistent object gets one only when
        // Changed finds a difference, so saving a loaded entity without edits keeps the loaded
        // updateDate.
        if (!isPersistente() || Changed())
        updateDate = new Date();
    }

    @Override
    public Boolean Changed() {
        try {
            // Snapshots the current field values so they can be compared with the stored snapshot.
            Memento current = new Memento(this, this.getClass());
            if (memento != null) {
                return memento.Changed(current);
            }
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            Logger.getLogger(ObjetoPersistenteNovo.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached when there is no stored snapshot or when reflection fails, so an unknown state
        // counts as changed.
        return true;
    }
    
    @Override
    public abstract Long getId();

    @Override
    public boolean equals(Object obj) {
        if (obj != null && this.getClass().equals(obj.getClass())) {
            ObjetoPersistente o = (ObjetoPersistente) obj;
            // An unsaved object compared with a loaded one falls back to uuid. When both objects
            // have ids, only the ids are compared, even if the uuids differ.
            if (this.getId() == null || o.getId() == null) {
                return this.getUuid().equals(o.getUuid());
            } else {
                return this.getId().equals(o.getId());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // o uuid não muda quando o id é atribuído, e objetos iguais têm o mesmo uuid
        hash += (this.getUuid() != null ? this.getUuid().hashCode() : 0);
        return hash;
    }

    /**
     * Orders by id; both ids must be non-null, or this throws NullPointerException.
     */
    public int compareTo(ObjetoPersistente o) {
        return this.getId().compareTo(o.getId());
    }

    @Override
    public boolean isPersistente() {
        // o Hibernate grava a versão 0 na inserção: só um objeto novo não tem versão
        return this.getVersion() != null;
    }

    @Override
    public String toString() {
        return "Instância de " + this.getClass().getName() + " (Uuid: " + this.getUuid() + ")";
    }
    
    /**
     * Subclasses supply the id field and both of its accessors.
     */
    public abstract void setId(Long id);

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public void setVersion(Long version) {
        this.version = version;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

}
