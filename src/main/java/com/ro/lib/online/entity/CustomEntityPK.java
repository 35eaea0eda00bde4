package com.ro.lib.online.entity;

import com.ro.lib.online.service.social.ExternalConnectionProvider;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Key of CustomEntity; the generated constructor takes the venue id, then the provider.
 */
@Embeddable
@AllArgsConstructor
@NoArgsConstructor
@Data
public class CustomEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Field order is the constructor's argument order, id then type, as in new CustomEntityPK(key,
	 * TWITTER).
	 */
	private long id;
	/**
	 * Stored as the constant name.
	 */
	@Enumerated(EnumType.STRING)
	private ExternalConnectionProvider type;
}
