<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Water body reasons for not achieving good</title></head>
<body>
<h1>Water body reasons for not achieving good</h1>
<pre>${it.json}</pre>
</body>
</html>
