package com.elsaza;

/**
 * Each constant pairs a numeric key with the form property it refers to and the message shown to
 * the user. Several constants share one property, such as cnps, sdate or edate.
 */
public enum EmployeeError {
	/**
	 * Keys run from 1 to 20 without gaps. They are independent of the ERR_ constants in Company,
	 * which reuse the same numbers with other meanings.
	 */
	ERR_FNAME_ENTER(1,"firstName", "Prenom non renseigne"),		// Prenom non renseigne
	ERR_LNAME_ENTER(2,"lastName", "Nom non renseigne"),				// Nom non renseigne
	ERR_CNPS_ENTER(3 , "cnps", "Numero CNPS non renseigne"),					// Numero CNPS non renseigne
	ERR_CNPS_INVALID(4, "cnps", "Numero CNPS invalide"),				// Numero CNPS invalide
	ERR_CNPS_OUT_OF_BOUND(5,"cnps", "Numero CNPS ne comporte pas 12 chiffres"),			// Numero CNPS ne comporte pas 12 chiffres
	ERR_DOB_ENTER(6,"dob", "Annee de naissance non renseignee"),				// Annee de naissance non renseignee
	ERR_DOB_INVALID(7,"dob", "Annee de naissance ne comporte pas 4 chiffres"),			// Annee de naissance ne comporte pas 4 chiffres
	ERR_SDATE_ENTER(8,"sdate", "Date d'embauche non renseigne"),				// Date d'embauche non renseigne
	ERR_SDATE_INVALID(9,"sdate", "Date d'embauche n'est pas au format jj/mm/aaaa"),		// Date d'embauche n'est pas au format jj/mm/aaaa
	ERR_SDATE_OUT_OF_BOUND(10,"sdate", "Date d'embauche est ulterieure a l'annee d'exercice"),			// Date d'embauche est ultérieure à l'année d'exercice
	ERR_EDATE_INVALID(11,"edate", "Date de fin n'est pas au format jj/mm/aaa"),				// Date de fin n'est pas au format jj/mm/aaa
	ERR_EDATE_OUT_OF_BOUND(12,"edate", "Date de fin est anterieure a l'annee d'exercice"),			// Date de fin est antérieure à l'année d'exercice
	ERR_PERIOD_ENTER(13, "period", "Duree d'activite non renseignee"),				// Durée d'activité non rensignée
	ERR_PERIOD_INVALID(14, "period", "Duree d'activite invalide"),			// Durée d'activité invalide
	ERR_CAT_ENTER(15, "categorie", "Mens. non renseigne"),				// Mens non renseigné
	ERR_CAT_INVALID(16, "categorie", "Mens. invalide"),			// Mens invalide
	ERR_SALARY_ENTER(17, "salaire", "Salaire non renseigne"),			// Salaire non renseigne
	ERR_SALARY_INVALID(18, "salaire", "Salaire invalide"),			// Salaire invalide
	ERR_REG_ENTER(19, "regime", "Regime non renseigne"),				// Régime non renseigné
	ERR_REG_INVALID(20, "regime", "Regime invalide");			// Régime invalide
	
	private int key;
	private String property;
	private String error;
	
	/**
	 * Keys are not checked for uniqueness, so a new constant must take an unused number.
	 */
	private EmployeeError(int inKey, String inProperty, String inError) {
		this.key = inKey;
		this.property = inProperty;
		this.error = inError;
	}
	public int getKey() {
		return this.key;
	}
	public String getProperty() {
		return this.property;
	}
	/**
	 * The user-facing message is returned here instead of the constant name, so name() must be
	 * used wherever the identifier is needed.
	 */
	public String toString() {
		return this.error;
	}
	
}
