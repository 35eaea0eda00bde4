/*
 * Maps a visit row with an identity-generated id, tying it to its person only by the person_id
 * value rather than by a mapped relation.
 */
package com.ro.lib.visit.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * A visit by a person, linked by person_id.
 */
@Data
@Entity
@Table(name = "visit")
public class VisitEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "visit_id")
	private long id;
	/**
	 * UserTest saves a visit this way and then finds it in the user's visits.
	 */
	@Column(name = "person_id")
	private long personId;
}
