/*
 * Maps the person table as the root of a joined-inheritance hierarchy, with an identity key and
 * Envers auditing. Two lifecycle callbacks keep the timestamps: prePersist stamps both before the
 * first insert, and preUpdate moves only the update stamp on later changes.
 */
package com.ro.lib.common.entity.person;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.joda.time.LocalDateTime;

/**
 * The person row that every user joins to; subclasses override the callbacks to set their own
 * timestamps too.
 */
@Data
@Entity
@Table(name = "person")
@Inheritance(strategy = InheritanceType.JOINED)
@Audited
public class PersonEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "person_id")
	private long id;
	@Column(name = "update_timestamp")
	@Type(type = "org.jadira.usertype.dateandtime.joda.PersistentLocalDateTime")
	protected LocalDateTime updateTimestamp;
	@Column(name = "create_timestamp")
	@Type(type = "org.jadira.usertype.dateandtime.joda.PersistentLocalDateTime")
	protected LocalDateTime createTimestamp;

	@PrePersist
	public void prePersist() {
		// The chained assignment gives both fields one identical instant, so they compare equal
		// right after insert.
		this.createTimestamp = this.updateTimestamp = new LocalDateTime(System.currentTimeMillis());
	}

	/**
	 * This runs only when Hibernate finds the entity dirty at flush, so a load without changes
	 * leaves updateTimestamp as it was.
	 */
	@PreUpdate
	public void preUpdate() {
		this.updateTimestamp = new LocalDateTime(System.currentTimeMillis());
	}
}
