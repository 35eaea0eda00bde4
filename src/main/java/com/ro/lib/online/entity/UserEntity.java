/*
 * Adds online-account data to a person through joined inheritance, so each user row in
 * onlinedb.user pairs with a person row sharing its key. Envers audits the scalar fields, while
 * every collection here is excluded from auditing. prePersist and preUpdate stamp one instant into
 * both these timestamps and the inherited ones of the same names.
 */
package com.ro.lib.online.entity;

import com.ro.lib.common.entity.person.PersonEntity;
import com.ro.lib.visit.entity.VisitEntity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;
import org.joda.time.LocalDateTime;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "user", schema = "onlinedb")
@Inheritance(strategy = InheritanceType.JOINED)
@Audited
public class UserEntity extends PersonEntity implements Serializable {

    private static final long serialVersionUID = -8662688411269812663L;

    @Column(name = "guest")
    private boolean guest;

    @Column(name = "avatar_image_id")
    private Long avatarImageId;

    @Column(name = "multi_reserve")
    private boolean multipleReserve;

    /**
     * No mappedBy and a non-writable join column, so visits are only read by matching their
     * person_id to this person; changing the list never updates visit rows.
     */
    @OneToMany
    @JoinColumn(name = "person_id", referencedColumnName = "person_id", updatable = false, insertable = false)
    @NotAudited
    private List<VisitEntity> visits;

    /**
     * Owned by the mapping entity's user field; cascade ALL carries persist, merge and remove from
     * the user to its connections, which load lazily in a separate select.
     */
    @LazyCollection(LazyCollectionOption.TRUE)
    @Fetch(FetchMode.SELECT)
    @OneToMany(mappedBy = "user", cascade = CascadeType.ALL)
    @NotAudited
    private List<ExternalUserConnectionMappingEntity> externalUserConnectionMapping;

    /**
     * With orphanRemoval, removing a favorite from this list deletes its row on flush, though no
     * cascade is declared for persisting new ones.
     */
    @OneToMany(mappedBy = "user", fetch = FetchType.LAZY, orphanRemoval = true)
    @NotAudited
    private List<FavoriteRestaurantEntity> favoritePlaces;

    /**
     * The column default only affects schema generated from this mapping; Hibernate still writes
     * the field value on insert, null included.
     */
    @Column(name = "update_timestamp", columnDefinition = "TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
    private LocalDateTime updateTimestamp;

    @Column(name = "create_timestamp", columnDefinition = "TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
    private LocalDateTime createTimestamp;

    /**
     * Assigns one reading of the clock to all four fields, so created and updated times match
     * across the user and person tables.
     */
    public void prePersist() {
        LocalDateTime now = new LocalDateTime(System.currentTimeMillis());
        updateTimestamp = createTimestamp = super.updateTimestamp = super.createTimestamp = now;
    }

    /**
     * Only the update times change; creation times keep their stored values.
     */
    public void preUpdate() {
        super.updateTimestamp = updateTimestamp = new LocalDateTime(System.currentTimeMillis());
    }

}
