/*
 * Maps onlinedb.external_mapping, with one row per venue id linking it to an optional external id
 * of a given mapping type. JPA lifecycle callbacks stamp both timestamps on first insert and
 * refresh the update timestamp on each later update, so callers need not set them.
 */
package com.ro.lib.online.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import lombok.Data;

import org.joda.time.LocalDateTime;

@Entity
@Table(name = "external_mapping", schema = "onlinedb")
@Data
public class ExternalMappingEntity {
	@Id
	@Column(name = "venue_id")
	private long id;
	@Column(name = "external_id")
	private Long externalId;
	@Column(name = "type", columnDefinition = "varchar(255) DEFAULT 'FACEBOOK'")
	@Enumerated(EnumType.STRING)
	private MappingType type;

	@Column(name = "update_timestamp", columnDefinition = "TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
	private LocalDateTime updateTimestamp;
	@Column(name = "create_timestamp", columnDefinition = "TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
	private LocalDateTime createTimestamp;

	@PrePersist
	public void prePersist() {
		// Both fields get the same instant, so a new row starts with equal create and update
		// times.
		this.createTimestamp = this.updateTimestamp = new LocalDateTime(System.currentTimeMillis());
	}

	@PreUpdate
	public void preUpdate() {
		this.updateTimestamp = new LocalDateTime(System.currentTimeMillis());
	}

	public enum MappingType {
		FACEBOOK;
	}
}
